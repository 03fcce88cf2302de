/*
 * End-to-end Robolectric tests for opening a topic page from the main list. The first test
 * searches and opens a result, then checks the page title, the HTML, the highlight call and the
 * banner. The second writes a note in the notes editor and passes it back through activity results
 * to the page and the main screen. It checks the row icons and the stored row, then rebuilds the
 * main screen from cleared statics and finds the note by search. Each screen is built separately
 * from an intent captured from a shadow, so results are handed back by hand with receiveResult.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.ui.AppDatabases;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    /**
     * The row must be opened with startActivityForResult. A plain startActivity leaves no intent
     * here, and reading .intent then fails.
     */
    static Intent openRow(AppState main, int position) {
        ListView list = main.findViewById(R.id.mainListView);
        shadowOf(list).performItemClick(position);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void searchedSubgroupOpensItsPageWithHighlightAndEmptyBanner() {
        AppState main = TestApp.startMain("en").get();
        // Set to zero so that the final check of 1 shows that opening one page adds exactly one.
        AppState.interstitialCounter = 0;
        ((EditText) main.findViewById(R.id.inputSearch)).setText("einen");
        // Position 1 is taken as the subgroup under the heading at 0. The second test checks the
        // same layout for its search.
        Intent page = openRow(main, 1);
        assertEquals(VerGramatica.class.getName(), page.getComponent().getClassName());

        // Building from the captured intent gives the page the extras the main screen put in it,
        // including the search text.
        VerGramatica topic = Robolectric.buildActivity(VerGramatica.class, page).setup().get();
        TestApp.idle();
        assertEquals("The indefinite article", topic.getSupportActionBar().getTitle().toString());
        WebView web = topic.findViewById(R.id.webView);
        // The page is loaded as an HTML string, not fetched from a URL. The icon's relative url()
        // resolves against the base URL passed alongside it.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>Articles<span>The indefinite article</span></h1>"));
        assertTrue(html.contains("The masculine accusative is <b>einen</b>"));
        assertTrue(html.contains("url(icono_example.png)"));

        // Robolectric's WebView loads no pages, so onPageFinished is called by hand. The page's
        // client then loads a javascript: URL that highlights the search term from the intent.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        assertEquals("javascript:MyApp_HighlightAllOccurencesOfString('einen')", shadowOf(web).getLastLoadedUrl());

        // The container must hold exactly one AdView. With the stub ads it is an empty view.
        FrameLayout banner = topic.findViewById(R.id.ad_view_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(1, AppState.interstitialCounter);
    }

    @Test
    public void savedNoteShowsOnPageInListInSearchAndAfterRestart() {
        AppState main = TestApp.startMain("de").get();
        // Row 4 of the unfiltered German list. The same row is read back at 208.
        Intent page = openRow(main, 4);
        VerGramatica topic = Robolectric.buildActivity(VerGramatica.class, page).setup().get();

        // Menu item 1 opens the notes editor for a result.
        shadowOf(topic).clickMenuItem(1);
        Intent edit = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(NotesActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<NotesActivity> editor = Robolectric.buildActivity(NotesActivity.class, edit).setup();
        TestApp.idle();
        assertEquals("Notizen", editor.get().getSupportActionBar().getTitle().toString());
        ((EditText) editor.get().findViewById(R.id.cajatexto)).setText("sein bei Bewegung");
        // recreate destroys and rebuilds the editor, so the text check below shows that the typed
        // note survives recreation.
        NotesActivity notes = editor.recreate().get();
        TestApp.idle();
        assertEquals("sein bei Bewegung", ((EditText) notes.findViewById(R.id.cajatexto)).getText().toString());
        shadowOf(notes).clickMenuItem(1);
        notes.onBackPressed();

        // receiveResult delivers onActivityResult with the editor's result intent. The page
        // reloads with the note appended at the end of its HTML.
        shadowOf(topic).receiveResult(edit, Activity.RESULT_OK, shadowOf(notes).getResultIntent());
        assertTrue(shadowOf((WebView) topic.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .endsWith("sein bei Bewegung</pre></b></BODY></HTML>"));
        topic.onBackPressed();
        // The page's own result goes on to the main screen the same way, which updates that row's
        // icons.
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, shadowOf(topic).getResultIntent());

        ListView list = main.findViewById(R.id.mainListView);
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imagennotas).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imagenblanca).getVisibility());

        // In this test, row 4 maps to ID 3 here and to index 2 of AppState.notes below. These
        // numbers move if the list order changes.
        Cursor stored = AppDatabases.secondaryDatabase.rawQuery("SELECT VALOR FROM FINAL_NOTIZEN WHERE ID = 3", null);
        assertTrue(stored.moveToFirst());
        assertEquals("sein bei Bewegung", stored.getString(0));
        stored.close();

        // reset clears the database handles and the notes, but not the saved preferences or
        // database files. The activity is built directly, not with startMain, so "de" stays set
        // and the notes are reloaded from the stored table.
        TestApp.reset();
        AppState again = Robolectric.buildActivity(AppState.class).setup().get();
        assertEquals("sein bei Bewegung", AppState.notes.get(2));
        ((EditText) again.findViewById(R.id.inputSearch)).setText("bewegung");
        // The lowercase "bewegung" matches the note "sein bei Bewegung", so a row is found through
        // its note text, ignoring case. The result is the heading followed by its subgroup row.
        assertEquals("Verben", TestApp.rows(again).get(0));
        assertEquals("Das Präsens|ich spiele, du spielst", TestApp.rows(again).get(1));
    }
}
