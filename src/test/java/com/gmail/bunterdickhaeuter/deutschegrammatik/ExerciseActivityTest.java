/*
 * Runs ExerciseActivity on the intent AppState starts when an exercise group is tapped, answering
 * through the answer field and check button as a user would. Results are read back from
 * RESULTADOSEJERCICIOS and from the percentages AppState shows after it receives the result. This
 * ties the stored rows to the exercise list.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.data.ui.AppDatabases;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    /**
     * Menu item 2 switches to the exercise list, and the tapped position picks the group. The
     * intent started for a result carries the group id, its question count and its stored net
     * score.
     */
    static Intent openGroup(AppState main, int position) {
        shadowOf(main).clickMenuItem(2);
        shadowOf((ListView) main.findViewById(R.id.mainListView)).performItemClick(position);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    static void answer(ExerciseActivity exercise, String text) {
        ((EditText) exercise.findViewById(R.id.respuesta)).setText(text);
        exercise.findViewById(R.id.comprobar).performClick();
    }

    static String shown(ExerciseActivity exercise, int id) {
        return ((TextView) exercise.findViewById(id)).getText().toString();
    }

    @Test
    public void answersAreCheckedStoredSpokenAndRaiseTheGroupPercentage() {
        AppState main = TestApp.startMain("en").get();
        AppState.tts = new TextToSpeech(main, main);
        Intent group = openGroup(main, 0);
        assertEquals(ExerciseActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(4, group.getIntExtra("numeropreguntas", 0));

        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, group).setup().get();
        assertEquals("Articles", exercise.getSupportActionBar().getTitle().toString());
        assertEquals("1/4", shown(exercise, R.id.contador));
        assertEquals("___ Tisch ist groß. (der/die/das)", shown(exercise, R.id.pregunta));

        // The answer is trimmed and compared ignoring case, so " DER " is right. The solution is
        // shown and spoken through AppState.tts, and the counter moves to 2/4.
        answer(exercise, " DER ");
        assertEquals("Right! The answer is: der", shown(exercise, R.id.resultado));
        assertEquals("der", shadowOf(AppState.tts).getLastSpokenText());
        assertEquals("2/4", shown(exercise, R.id.contador));
        answer(exercise, "das");
        assertEquals("Wrong. The answer is: die", shown(exercise, R.id.resultado));
        // The score starts from the stored net of 0: right +1, wrong -1, and "das" right for the
        // third question +1, giving 1.
        answer(exercise, "das");
        assertEquals("Score: 1", shown(exercise, R.id.puntuacion));

        // Each check stored one row for group 1: two right and one wrong.
        Cursor sums = AppDatabases.secondaryDatabase.rawQuery(
                "SELECT SUM(RICHTIG), SUM(FALSCH) FROM RESULTADOSEJERCICIOS WHERE ID_GRUPO = 1", null);
        sums.moveToFirst();
        assertEquals(2, sums.getInt(0));
        assertEquals(1, sums.getInt(1));
        sums.close();

        exercise.onBackPressed();
        assertTrue(shadowOf(exercise).getResultIntent().getBooleanExtra("ejercicioshechos", false));
        shadowOf(main).receiveResult(group, Activity.RESULT_OK, shadowOf(exercise).getResultIntent());
        // With a net score of 1, Articles shows 12.50% in English number format, and opening it
        // again passes richtigmenosfalsch 1.
        assertEquals(Arrays.asList("Articles|12.50%|>", "Present tense|0.00%|>", "Present perfect|0.00%|>"),
                TestApp.rows(main));
        assertEquals(1, openGroup(main, 0).getIntExtra("richtigmenosfalsch", 0));
    }

    @Test
    public void emptyAnswerIsNotCheckedAndSilentWhenAudioIsOff() {
        AppState main = TestApp.startMain("de").get();
        main.getSharedPreferences("mispreferencias", 0).edit().putBoolean("pref_reproduce_audio", false).commit();
        AppState.tts = new TextToSpeech(main, main);
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, openGroup(main, 1)).setup().get();

        // A blank answer trims to empty and is ignored: the counter stays 1/3 and no result text
        // appears.
        answer(exercise, "   ");
        assertEquals("1/3", shown(exercise, R.id.contador));
        assertEquals("", shown(exercise, R.id.resultado));

        answer(exercise, "spielst");
        assertEquals("Richtig! Die Antwort ist: spielst", shown(exercise, R.id.resultado));
        // With the audio preference stored off, nothing is spoken even though a speech engine
        // exists.
        assertNull(shadowOf(AppState.tts).getLastSpokenText());

        // A group left without any answer returns ejercicioshechos false through the Up arrow.
        ExerciseActivity untouched = Robolectric.buildActivity(ExerciseActivity.class, openGroup(main, 2)).setup().get();
        shadowOf(untouched).clickMenuItem(android.R.id.home);
        assertTrue(untouched.isFinishing());
        assertFalse(shadowOf(untouched).getResultIntent().getBooleanExtra("ejercicioshechos", true));
    }
}
