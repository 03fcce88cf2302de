/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity: the served appcompat does not hold the
 * shrunk member u() that this code calls. A plain android.app.Activity whose support action bar
 * is the window's framework action bar, wrapped in the ActionBar stand-in.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public ActionBar u() {
        return getSupportActionBar();
    }
}
