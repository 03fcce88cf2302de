/*
 * Tests InfoActivity, the settings screen AppState opens with menu item 3. Picking a language
 * relabels the screen at once and changes which help page opens, and the audio checkbox is stored.
 * Each button opens its target. Deleting statistics asks first, then empties RESULTADOSEJERCICIOS,
 * so AppState's percentages drop when the result comes back.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.data.ui.AppDatabases;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    static InfoActivity openSettings(AppState main) {
        shadowOf(main).clickMenuItem(3);
        // Peeking leaves the started intent in the queue, so a later
        // getNextStartedActivityForResult can still hand it to receiveResult.
        return Robolectric.buildActivity(InfoActivity.class, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Clicks a view and returns the data string of the activity it starts, taking that intent off
     * the queue.
     */
    static String clicked(InfoActivity info, int id) {
        info.findViewById(id).performClick();
        return shadowOf(info).getNextStartedActivity().getDataString();
    }

    /**
     * Counts the stored result rows of every group.
     */
    static int storedResults() {
        Cursor c = AppDatabases.secondaryDatabase.rawQuery("SELECT COUNT(*) FROM RESULTADOSEJERCICIOS", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    @Test
    public void languageSpinnerRelabelsAtOnceAndAudioIsStored() {
        InfoActivity info = openSettings(TestApp.startMain("de").get());
        assertEquals("Einstellungen", info.getSupportActionBar().getTitle().toString());
        assertEquals("https://www.vendor.example/p/android-haufig-gestellte-fragen.html", clicked(info, R.id.FAQ));

        ((Spinner) info.findViewById(R.id.SELECTIDIOMA)).setSelection(0);
        TestApp.idle();
        assertEquals("es", info.getLanguage());
        assertEquals("Configuración", info.getSupportActionBar().getTitle().toString());
        assertEquals("Idioma", AppStartTest.text(info, R.id.IDIOMATITULO));
        assertEquals("Borrar estadísticas", AppStartTest.text(info, R.id.BORRARESTADISTICAS));
        assertEquals("https://www.vendor.example/p/android-preguntas-frecuentes.html", clicked(info, R.id.FAQ));

        CheckBox audio = info.findViewById(R.id.AUDIOS);
        // Audio starts checked when nothing has turned it off, and one click stores it off.
        assertTrue(audio.isChecked());
        audio.performClick();
        assertFalse(info.isAudioEnabled());
    }

    @Test
    public void buttonsOpenStoreMailAndPolicy() {
        InfoActivity info = openSettings(TestApp.startMain("en").get());
        assertEquals("market://details?id=com.gmail.bunterdickhaeuter.deutschegrammatik", clicked(info, R.id.VOTAR));
        assertEquals("https://www.vendor.example/p/android-faq.html", clicked(info, R.id.FAQ));
        // Both of these buttons open the same developer page in the store.
        assertEquals("market://dev?id=Example%20Vendor", clicked(info, R.id.TODASMISAPPS));
        assertEquals("market://dev?id=Example%20Vendor", clicked(info, R.id.VERSIONPRO));
        assertEquals("https://www.vendor.example/p/privacy-policy.html", clicked(info, R.id.PRIVACYPOLICY));

        // The contact button starts an intent that wraps, as EXTRA_INTENT, an ACTION_SENDTO mail
        // to the support address.
        info.findViewById(R.id.CONTACTAR).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@vendor.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void deleteStatisticsAsksFirstThenEmptiesResultsAndPercentagesDrop() {
        TestApp.startMain("de");
        // One row with two right answers is added for group 1. AppState is started again after
        // TestApp.reset, so its exercise list reads it as 25,00% for Articles.
        AppDatabases.secondaryDatabase.execSQL("INSERT INTO RESULTADOSEJERCICIOS (RICHTIG, FALSCH, ID_GRUPO) VALUES (2, 0, 1)");
        TestApp.reset();
        AppState main = Robolectric.buildActivity(AppState.class).setup().get();
        shadowOf(main).clickMenuItem(2);
        assertEquals("Artikel|25,00%|>", TestApp.rows(main).get(0));

        InfoActivity info = openSettings(main);
        info.findViewById(R.id.BORRARESTADISTICAS).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Declining keeps the row; only the positive button deletes.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(1, storedResults());

        info.findViewById(R.id.BORRARESTADISTICAS).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(0, storedResults());

        // After the delete, back returns actualizarejercicios true, and AppState on receiving it
        // shows 0,00% for every group.
        info.onBackPressed();
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("actualizarejercicios", false));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(info).getResultIntent());
        assertEquals(Arrays.asList("Artikel|0,00%|>", "Präsens|0,00%|>", "Perfekt|0,00%|>"), TestApp.rows(main));
    }
}
