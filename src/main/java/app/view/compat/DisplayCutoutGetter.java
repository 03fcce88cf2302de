/*
 * Static helper returning the DisplayCutout held by the given WindowInsets, or null if none.
 */
package app.view.compat;

import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class DisplayCutoutGetter {
    public static DisplayCutout getDisplayCutout(WindowInsets insets) {
        return insets.getDisplayCutout();
    }
}
