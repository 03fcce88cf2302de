/*
 * Static helper returning the system gesture insets from the given WindowInsets.
 */
package app.view.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemGestureInsetsGetter {
    public static Insets getSystemGestureInsets(WindowInsets insets) {
        return insets.getSystemGestureInsets();
    }
}
