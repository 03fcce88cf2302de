/*
 * Helpers that put the app in a fresh-install state and read its main list. reset clears static
 * fields and prefs writes the saved preferences. startMain runs both before building the main
 * activity, so that the activity's setup sees the cleared state. It then drains the main looper.
 * rows and texts flatten each list row into one string, for plain comparisons.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.data.ui.AppDatabases;

/** Starts the main screen as a new install would; Robolectric keeps static fields between tests. */
final class TestApp {
    /**
     * The notes list is cleared in place, not replaced. Code holding that list object therefore
     * sees it empty too.
     */
    static void reset() {
        AppState.notes.clear();
        AppState.interstitialAd = null;
        AppState.adRequest = null;
        AppState.tts = null;
        AppDatabases.primaryDatabase = null;
        AppDatabases.secondaryDatabase = null;
    }

    /** Sets the saved language and the launch counters (past the launch dialogs unless asked). */
    static void prefs(String language, int newsCounter, int rateCounter) {
        // commit writes synchronously, so the values are stored before an activity built right
        // after this reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("mispreferencias", Context.MODE_PRIVATE).edit()
                .putString("pref_idiomamostrar_valor", language)
                .putInt("contadorparapubliapp8", newsCounter)
                .putInt("contadorparavotar2", rateCounter).commit();
    }

    static ActivityController<AppState> startMain(String language) {
        reset();
        prefs(language, 5, 40);
        ActivityController<AppState> controller = Robolectric.buildActivity(AppState.class).setup();
        // Tasks posted to the main looper during setup only run when it is idled. Without this
        // call, views filled by posted work would still be empty.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts each row of the main list shows, joined by "|". */
    static List<String> rows(AppState main) {
        ListView list = main.findViewById(R.id.mainListView);
        List<String> rows = new ArrayList<String>();
        // getView is given a null convertView, so each row is inflated fresh and none is reused.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Walks the view depth first. A TextView gives its trimmed text (EditText is one too). A
     * ViewGroup joins the non-empty texts of its children. Any other view gives "". For example, a
     * row with TextViews "Das Präsens" and "ich spiele, du spielst" gives "Das Präsens|ich spiele,
     * du spielst".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Empty children are skipped, and "|" is only added once something is already
                // joined. This leaves no leading "|" and no "||".
                if (text.length() > 0) {
                    joined.append(joined.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return joined.toString();
    }
}
