/*
 * Tests the main AppState screen under Robolectric, each test starting it through TestApp with a
 * stored display language. It covers the localized topic list and its search, the switch to the
 * exercise list with percentages, and relabelling after InfoActivity returns a new language. It
 * also covers reopening the databases, the dialogs shown on certain starts, and the voice data
 * check that creates AppState.tts. TestApp.rows flattens the list so each row compares as one
 * string, with its fields joined by "|".
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Locale;

import app.data.ui.AppDatabases;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void topicListShowsGroupsAndSubgroupsInSavedLanguage() {
        AppState main = TestApp.startMain("es").get();
        assertEquals(" Temas", main.getSupportActionBar().getTitle().toString());
        // Heading rows carry only a title, while the rows under them carry a title and an example.
        assertEquals(Arrays.asList("Artículos", "El artículo determinado|der, die, das",
                "El artículo indeterminado|ein, eine", "Verbos", "El presente|ich spiele, du spielst",
                "El perfecto|ich habe gespielt"), TestApp.rows(main));
    }

    @Test
    public void searchFiltersByKeysAndNotesAndClearRestoresList() {
        AppState main = TestApp.startMain("en").get();
        EditText search = main.findViewById(R.id.inputSearch);
        Button clear = main.findViewById(R.id.cruzBorrar);

        // The search ignores case: "EINEN" keeps only the indefinite article row, still shown
        // under its heading.
        search.setText("EINEN");
        assertEquals(Arrays.asList("Articles", "The indefinite article|ein, eine"), TestApp.rows(main));
        assertTrue(clear.isShown());

        // Changing AppState.notes at index 3 lets a later search find that row by its note text;
        // here that index is the present perfect row.
        AppState.notes.set(3, "my own remark");
        search.setText("remark");
        assertEquals(Arrays.asList("Verbs", "The present perfect|ich habe gespielt"), TestApp.rows(main));

        // A search without a match leaves not even a heading.
        search.setText("nothing like this");
        assertEquals(0, TestApp.rows(main).size());

        // The clear button empties the search box, and all six rows return.
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(6, TestApp.rows(main).size());
    }

    @Test
    public void menuSwitchesToExercisesWithPercentagesAndBack() {
        AppState main = TestApp.startMain("de").get();
        shadowOf(main).clickMenuItem(2);
        assertEquals(" Übungen", main.getSupportActionBar().getTitle().toString());
        // With no stored results each group shows 0,00%, with a German decimal comma. The search
        // frame is collapsed to height 0 while exercises are listed.
        assertEquals(Arrays.asList("Artikel|0,00%|>", "Präsens|0,00%|>", "Perfekt|0,00%|>"), TestApp.rows(main));
        assertEquals(0, main.findViewById(R.id.framelayoutinputsearch).getLayoutParams().height);

        shadowOf(main).clickMenuItem(1);
        assertEquals(" Themen", main.getSupportActionBar().getTitle().toString());
        assertEquals(6, TestApp.rows(main).size());
    }

    /**
     * Goes through the settings round trip in the app's order. Menu item 3 starts InfoActivity for
     * a result, and AppState is paused and stopped meanwhile. The spinner picks a language, back
     * sets the result, and AppState receives it before it restarts and resumes, which is where the
     * new labels are expected.
     */
    static void changeLanguage(ActivityController<AppState> controller, int position) {
        AppState main = controller.get();
        shadowOf(main).clickMenuItem(3);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(InfoActivity.class.getName(), settings.getComponent().getClassName());

        controller.pause().stop();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, settings).setup().get();
        ((Spinner) info.findViewById(R.id.SELECTIDIOMA)).setSelection(position);
        // Idling lets the spinner's selection callback run before the screen is left.
        TestApp.idle();
        info.onBackPressed();
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        controller.restart().start().resume();
    }

    @Test
    public void languageChangedInSettingsRelabelsMainScreenOnReturn() {
        ActivityController<AppState> controller = TestApp.startMain("de");
        AppState main = controller.get();
        changeLanguage(controller, 1);
        // As the labels show, spinner position 1 gives English and position 0 gives Spanish.
        assertEquals(" Topics", main.getSupportActionBar().getTitle().toString());
        assertEquals("Articles", TestApp.rows(main).get(0));
        assertEquals("Exercises", shadowOf(main).getOptionsMenu().findItem(2).getTitle().toString());

        shadowOf(main).clickMenuItem(2);
        assertTrue(TestApp.rows(main).get(0).startsWith("Articles|"));

        // A search left behind the exercise list is reset with the language.
        shadowOf(main).clickMenuItem(1);
        ((EditText) main.findViewById(R.id.inputSearch)).setText("einen");
        shadowOf(main).clickMenuItem(2);
        changeLanguage(controller, 0);
        assertEquals(" Ejercicios", main.getSupportActionBar().getTitle().toString());
        assertTrue(TestApp.rows(main).get(0).startsWith("Artículos|"));
        // Back on the topic list, the old "einen" filter no longer applies: all six rows show, now
        // in Spanish.
        shadowOf(main).clickMenuItem(1);
        assertEquals(6, TestApp.rows(main).size());
        assertEquals("Artículos", TestApp.rows(main).get(0));
    }

    @Test
    public void databasesOpenAgainAfterClose() {
        TestApp.startMain("de");
        AppDatabases content = new AppDatabases(RuntimeEnvironment.getApplication(), "DATA_A.021", true);
        AppDatabases progress = new AppDatabases(RuntimeEnvironment.getApplication(), "DATA_B.013", false);
        // After the content helper is closed, both databases must still open again and answer
        // queries.
        content.close();
        content.openPrimaryDatabase().rawQuery("SELECT COUNT(*) FROM final_gramatica", null).close();
        progress.openSecondaryDatabase().rawQuery("SELECT COUNT(*) FROM FINAL_NOTIZEN", null).close();
    }

    @Test
    public void newsDialogOnFirstStartsUntilNoThanks() {
        TestApp.reset();
        // With these stored preferences a start shows the News dialog. Its negative button must
        // keep the next start from showing any dialog.
        TestApp.prefs("de", 0, 40);
        Robolectric.buildActivity(AppState.class).setup();
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("News", shadowOf(news).getTitle().toString());
        news.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();

        // ShadowAlertDialog keeps the last dialog across starts, so it is reset before the second
        // start is checked for null.
        ShadowAlertDialog.reset();
        TestApp.reset();
        Robolectric.buildActivity(AppState.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogFromTwentiethStartOpensStoreAndStops() {
        TestApp.reset();
        // With these preferences the Rate us dialog appears. Its positive button opens this
        // package's store page, and the next start shows no dialog.
        TestApp.prefs("de", 5, 20);
        AppState main = Robolectric.buildActivity(AppState.class).setup().get();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(rate).getTitle().toString());
        // Drops the activity started during setup, so the next one read is the one the rate button
        // starts.
        shadowOf(main).getNextStartedActivity();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.gmail.bunterdickhaeuter.deutschegrammatik", store.getDataString());

        ShadowAlertDialog.reset();
        TestApp.reset();
        Robolectric.buildActivity(AppState.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void voiceDataCheckCreatesGermanSpeechOrOffersInstaller() {
        AppState main = TestApp.startMain("de").get();
        Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());

        // A failed voice data check creates no speech engine and starts the installer action
        // instead.
        shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        assertNull(AppState.tts);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(main).getNextStartedActivity().getAction());

        // A passing check creates AppState.tts, and onInit with SUCCESS sets its language to
        // German as spoken in Germany.
        shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        assertNotNull(AppState.tts);
        main.onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMANY, shadowOf(AppState.tts).getCurrentLanguage());
    }
}
