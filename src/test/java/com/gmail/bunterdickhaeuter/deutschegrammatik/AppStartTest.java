/*
 * Starts the app from the package's launch intent and checks the texts the splash screen shows. It
 * then waits out the splash and follows the activity it started into the main topic list, printing
 * both screens. TestApp.reset() runs first.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host does and prints what the splash and then the main screen show
 * (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenTopicList() throws Exception {
        TestApp.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gmail.bunterdickhaeuter.deutschegrammatik");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        String[] shown = {text(splash, R.id.NOMBRE_APP_LARGO), text(splash, R.id.VERSION),
                text(splash, R.id.DERECHOS), text(splash, R.id.LOADING)};
        System.out.println("Splash screen:");
        for (String line : shown) {
            System.out.println("  " + line);
        }
        assertEquals("Deutsche Grammatik", shown[0]);
        assertEquals("Ver 1.0", shown[1]);
        assertEquals(splash.getString(R.string.derechos), shown[2]);
        assertEquals("wird geladen...", shown[3]);

        // The real 3.5 second sleep is followed by running the main looper's pending work; only
        // then is the splash expected to have started AppState and to be finishing.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppState.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AppState main = Robolectric.buildActivity(AppState.class, next).setup().get();
        ListView list = main.findViewById(R.id.mainListView);
        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is one string with fields split on "--". Rows whose first field is
            // "0" print field 1 at the outer indent; other rows print fields 3 and 4, indented
            // further.
            String[] row = ((String) list.getAdapter().getItem(i)).split("--");
            System.out.println(row[0].equals("0") ? "  " + row[1] : "    " + row[3] + " (" + row[4] + ")");
        }
        assertEquals(" Themen", main.getSupportActionBar().getTitle().toString());
        // The same six rows that AppStateTest lists in Spanish: two headings, each followed by two
        // rows.
        assertEquals(6, list.getAdapter().getCount());
    }

    /**
     * Reads the text a TextView shows, by id; InfoActivityTest reuses it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
