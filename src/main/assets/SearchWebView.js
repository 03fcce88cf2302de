// Marks every occurrence of the searched text in the page, ignoring case.
// VerGramatica calls MyApp_HighlightAllOccurencesOfString(keyword) once the page has loaded.
var MyApp_SearchResultCount = 0;

function MyApp_HighlightAllOccurencesOfStringForElement(element, keyword) {
    if (!element) {
        return;
    }
    if (element.nodeType == 3) {
        var value = element.nodeValue;
        var idx = value.toLowerCase().indexOf(keyword);
        if (idx < 0) {
            return;
        }
        var span = document.createElement("span");
        span.appendChild(document.createTextNode(value.substr(idx, keyword.length)));
        span.className = "MyAppHighlight";
        span.style.backgroundColor = "yellow";
        span.style.color = "black";
        var rest = document.createTextNode(value.substr(idx + keyword.length));
        element.deleteData(idx, value.length - idx);
        var next = element.nextSibling;
        element.parentNode.insertBefore(span, next);
        element.parentNode.insertBefore(rest, next);
        MyApp_SearchResultCount++;
        MyApp_HighlightAllOccurencesOfStringForElement(rest, keyword);
    } else if (element.nodeType == 1 && element.className != "MyAppHighlight"
            && element.nodeName != "SCRIPT" && element.nodeName != "STYLE") {
        for (var i = element.childNodes.length - 1; i >= 0; i--) {
            MyApp_HighlightAllOccurencesOfStringForElement(element.childNodes[i], keyword);
        }
    }
}

function MyApp_HighlightAllOccurencesOfString(keyword) {
    MyApp_SearchResultCount = 0;
    if (keyword && keyword.length > 0) {
        MyApp_HighlightAllOccurencesOfStringForElement(document.body, keyword.toLowerCase());
    }
    return MyApp_SearchResultCount;
}
