-- Content database DATA_A.021, opened read-only by AppState.
-- Rules from the code: subgroup ids run 1..N with no gap; search keys are lowercase and never null;
-- no text holds "--", and exercise descriptions hold no "-".

-- The page style; AppState reads the row with id 4 and rewrites the image paths.
CREATE TABLE BOOTSTRAP (id INTEGER PRIMARY KEY, CSS TEXT, CSS_HEAD TEXT);
INSERT INTO BOOTSTRAP VALUES (4,
 'body { background: #faf8f3 url(../fondo.png); color: #212121; font-family: sans-serif; margin: 12px; }
h1 { font-size: 1.3em; color: #212121; }
h1 span { display: block; font-size: 0.8em; color: #616161; }
p.info { background: url(../icono_info.png) no-repeat left top; padding-left: 22px; }
table { border-collapse: collapse; margin: 8px 0; }
td, th { border: 1px solid #bdbdbd; padding: 4px 8px; }',
 'div.ejemplo { background: #ffffff url(../icono_example.png) no-repeat 6px 8px; border: 1px solid #dedede; padding: 6px 6px 6px 28px; margin: 8px 0; }
.ejemplo-titulo { font-weight: bold; color: #2e7d32; }');

-- One row a subgroup (a topic page); the groups are read from it.
CREATE TABLE final_gramatica (ID INTEGER PRIMARY KEY, ORDEN_GRUPO INTEGER, ORDEN INTEGER,
 GRUPO_ES TEXT, GRUPO_EN TEXT, GRUPO_DE TEXT, GRUPO_TR TEXT,
 DESC_ES TEXT, DESC_EN TEXT, DESC_DE TEXT, DESC_TR TEXT, DESC_EXTENDIDA TEXT,
 VALOR_HTML_ES TEXT, VALOR_HTML_EN TEXT, VALOR_HTML_DE TEXT, VALOR_HTML_TR TEXT,
 VALOR_ES TEXT, VALOR_EN TEXT, VALOR_DE TEXT, VALOR_TR TEXT);

INSERT INTO final_gramatica VALUES (1, 1, 1,
 'Artículos', 'Articles', 'Artikel', 'Tanımlıklar',
 'El artículo determinado', 'The definite article', 'Der bestimmte Artikel', 'Belirli tanımlık', 'der, die, das',
 '<p class="info">El artículo determinado depende del género del sustantivo: <b>der</b> (masculino), <b>die</b> (femenino), <b>das</b> (neutro). En plural siempre es <b>die</b>.</p>
<table><tr><th></th><th>Nominativo</th><th>Acusativo</th><th>Dativo</th></tr><tr><td>masc.</td><td>der</td><td>den</td><td>dem</td></tr><tr><td>fem.</td><td>die</td><td>die</td><td>der</td></tr><tr><td>neutro</td><td>das</td><td>das</td><td>dem</td></tr><tr><td>plural</td><td>die</td><td>die</td><td>den</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Ejemplos</div>der Tisch, die Lampe, das Buch, die Bücher</div>',
 '<p class="info">The definite article depends on the gender of the noun: <b>der</b> (masculine), <b>die</b> (feminine), <b>das</b> (neuter). In the plural it is always <b>die</b>.</p>
<table><tr><th></th><th>Nominative</th><th>Accusative</th><th>Dative</th></tr><tr><td>masc.</td><td>der</td><td>den</td><td>dem</td></tr><tr><td>fem.</td><td>die</td><td>die</td><td>der</td></tr><tr><td>neuter</td><td>das</td><td>das</td><td>dem</td></tr><tr><td>plural</td><td>die</td><td>die</td><td>den</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Examples</div>der Tisch, die Lampe, das Buch, die Bücher</div>',
 '<p class="info">Der bestimmte Artikel richtet sich nach dem Genus des Nomens: <b>der</b> (maskulin), <b>die</b> (feminin), <b>das</b> (neutral). Im Plural heißt er immer <b>die</b>.</p>
<table><tr><th></th><th>Nominativ</th><th>Akkusativ</th><th>Dativ</th></tr><tr><td>mask.</td><td>der</td><td>den</td><td>dem</td></tr><tr><td>fem.</td><td>die</td><td>die</td><td>der</td></tr><tr><td>neutr.</td><td>das</td><td>das</td><td>dem</td></tr><tr><td>Plural</td><td>die</td><td>die</td><td>den</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Beispiele</div>der Tisch, die Lampe, das Buch, die Bücher</div>',
 '<p class="info">Belirli tanımlık ismin cinsiyetine bağlıdır: <b>der</b> (eril), <b>die</b> (dişil), <b>das</b> (nötr). Çoğulda her zaman <b>die</b> olur.</p>
<table><tr><th></th><th>Yalın</th><th>Belirtme</th><th>Yönelme</th></tr><tr><td>eril</td><td>der</td><td>den</td><td>dem</td></tr><tr><td>dişil</td><td>die</td><td>die</td><td>der</td></tr><tr><td>nötr</td><td>das</td><td>das</td><td>dem</td></tr><tr><td>çoğul</td><td>die</td><td>die</td><td>den</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Örnekler</div>der Tisch, die Lampe, das Buch, die Bücher</div>',
 'artículo determinado der die das género', 'definite article der die das gender', 'bestimmter artikel der die das genus', 'belirli tanımlık der die das cinsiyet');

INSERT INTO final_gramatica VALUES (2, 1, 2,
 'Artículos', 'Articles', 'Artikel', 'Tanımlıklar',
 'El artículo indeterminado', 'The indefinite article', 'Der unbestimmte Artikel', 'Belirsiz tanımlık', 'ein, eine',
 '<p class="info">El artículo indeterminado es <b>ein</b> para masculino y neutro, y <b>eine</b> para femenino. No tiene plural. En acusativo masculino se dice <b>einen</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Ejemplos</div>ein Hund, eine Katze, ein Haus. Ich habe einen Hund.</div>',
 '<p class="info">The indefinite article is <b>ein</b> for masculine and neuter nouns and <b>eine</b> for feminine ones. It has no plural. The masculine accusative is <b>einen</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Examples</div>ein Hund, eine Katze, ein Haus. Ich habe einen Hund.</div>',
 '<p class="info">Der unbestimmte Artikel heißt <b>ein</b> bei maskulinen und neutralen Nomen und <b>eine</b> bei femininen. Er hat keinen Plural. Im Akkusativ maskulin heißt er <b>einen</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Beispiele</div>ein Hund, eine Katze, ein Haus. Ich habe einen Hund.</div>',
 '<p class="info">Belirsiz tanımlık eril ve nötr isimlerde <b>ein</b>, dişil isimlerde <b>eine</b> olur. Çoğulu yoktur. Eril belirtme halinde <b>einen</b> olur.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Örnekler</div>ein Hund, eine Katze, ein Haus. Ich habe einen Hund.</div>',
 'artículo indeterminado ein eine einen', 'indefinite article ein eine einen', 'unbestimmter artikel ein eine einen', 'belirsiz tanımlık ein eine einen');

INSERT INTO final_gramatica VALUES (3, 2, 1,
 'Verbos', 'Verbs', 'Verben', 'Fiiller',
 'El presente', 'The present tense', 'Das Präsens', 'Şimdiki zaman', 'ich spiele, du spielst',
 '<p class="info">El presente se forma con la raíz del verbo y las terminaciones <b>e, st, t, en, t, en</b>. Los verbos <b>sein</b> y <b>haben</b> son irregulares.</p>
<table><tr><td>ich spiele</td><td>wir spielen</td></tr><tr><td>du spielst</td><td>ihr spielt</td></tr><tr><td>er/sie/es spielt</td><td>sie/Sie spielen</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Ejemplos</div>Ich bin müde. Du hast Zeit. Sie liest ein Buch.</div>',
 '<p class="info">The present tense is formed from the verb stem and the endings <b>e, st, t, en, t, en</b>. The verbs <b>sein</b> and <b>haben</b> are irregular.</p>
<table><tr><td>ich spiele</td><td>wir spielen</td></tr><tr><td>du spielst</td><td>ihr spielt</td></tr><tr><td>er/sie/es spielt</td><td>sie/Sie spielen</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Examples</div>Ich bin müde. Du hast Zeit. Sie liest ein Buch.</div>',
 '<p class="info">Das Präsens bildet man aus dem Verbstamm und den Endungen <b>e, st, t, en, t, en</b>. Die Verben <b>sein</b> und <b>haben</b> sind unregelmäßig.</p>
<table><tr><td>ich spiele</td><td>wir spielen</td></tr><tr><td>du spielst</td><td>ihr spielt</td></tr><tr><td>er/sie/es spielt</td><td>sie/Sie spielen</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Beispiele</div>Ich bin müde. Du hast Zeit. Sie liest ein Buch.</div>',
 '<p class="info">Şimdiki zaman fiil kökü ve <b>e, st, t, en, t, en</b> ekleriyle yapılır. <b>sein</b> ve <b>haben</b> fiilleri düzensizdir.</p>
<table><tr><td>ich spiele</td><td>wir spielen</td></tr><tr><td>du spielst</td><td>ihr spielt</td></tr><tr><td>er/sie/es spielt</td><td>sie/Sie spielen</td></tr></table>
<div class="ejemplo"><div class="ejemplo-titulo">Örnekler</div>Ich bin müde. Du hast Zeit. Sie liest ein Buch.</div>',
 'presente conjugación präsens spielen sein haben', 'present tense conjugation präsens spielen sein haben', 'präsens gegenwart konjugation spielen sein haben', 'şimdiki zaman çekim präsens spielen sein haben');

INSERT INTO final_gramatica VALUES (4, 2, 2,
 'Verbos', 'Verbs', 'Verben', 'Fiiller',
 'El perfecto', 'The present perfect', 'Das Perfekt', 'Geçmiş zaman (Perfekt)', 'ich habe gespielt',
 '<p class="info">El perfecto se forma con <b>haben</b> o <b>sein</b> en presente y el participio al final de la frase. Los verbos de movimiento usan <b>sein</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Ejemplos</div>Ich habe Pizza gegessen. Wir sind nach Berlin gefahren. Er hat Musik gehört.</div>',
 '<p class="info">The present perfect is formed with <b>haben</b> or <b>sein</b> in the present tense and the past participle at the end of the sentence. Verbs of movement take <b>sein</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Examples</div>Ich habe Pizza gegessen. Wir sind nach Berlin gefahren. Er hat Musik gehört.</div>',
 '<p class="info">Das Perfekt bildet man mit <b>haben</b> oder <b>sein</b> im Präsens und dem Partizip II am Satzende. Verben der Bewegung stehen mit <b>sein</b>.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Beispiele</div>Ich habe Pizza gegessen. Wir sind nach Berlin gefahren. Er hat Musik gehört.</div>',
 '<p class="info">Perfekt, şimdiki zamanda <b>haben</b> ya da <b>sein</b> ve cümle sonunda geçmiş zaman ortacı ile yapılır. Hareket fiilleri <b>sein</b> alır.</p>
<div class="ejemplo"><div class="ejemplo-titulo">Örnekler</div>Ich habe Pizza gegessen. Wir sind nach Berlin gefahren. Er hat Musik gehört.</div>',
 'perfecto pasado participio perfekt haben sein', 'present perfect past participle perfekt haben sein', 'perfekt vergangenheit partizip haben sein', 'geçmiş zaman ortaç perfekt haben sein');

-- One row a question; each group's rows repeat its type and descriptions (no "-" in them).
CREATE TABLE FINAL_PREGUNTAS_TEST (ID_GRUPO INTEGER, TIPO INTEGER,
 DESC_GRUPO_ES TEXT, DESC_GRUPO_EN TEXT, DESC_GRUPO_DE TEXT, PREGUNTA TEXT, RESPUESTA TEXT);
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (1, 1, 'Artículos', 'Articles', 'Artikel', '___ Tisch ist groß. (der/die/das)', 'der');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (1, 1, 'Artículos', 'Articles', 'Artikel', '___ Lampe ist neu. (der/die/das)', 'die');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (1, 1, 'Artículos', 'Articles', 'Artikel', '___ Buch ist alt. (der/die/das)', 'das');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (1, 1, 'Artículos', 'Articles', 'Artikel', 'Ich habe ___ Hund. (ein/eine/einen)', 'einen');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (2, 1, 'Presente', 'Present tense', 'Präsens', 'Du ___ Fußball. (spielen)', 'spielst');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (2, 1, 'Presente', 'Present tense', 'Präsens', 'Er ___ müde. (sein)', 'ist');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (2, 1, 'Presente', 'Present tense', 'Präsens', 'Wir ___ Zeit. (haben)', 'haben');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (3, 1, 'Perfecto', 'Present perfect', 'Perfekt', 'Ich habe Pizza ___. (essen)', 'gegessen');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (3, 1, 'Perfecto', 'Present perfect', 'Perfekt', 'Wir sind nach Berlin ___. (fahren)', 'gefahren');
INSERT INTO FINAL_PREGUNTAS_TEST VALUES (3, 1, 'Perfecto', 'Present perfect', 'Perfekt', 'Er hat Musik ___. (hören)', 'gehört');
