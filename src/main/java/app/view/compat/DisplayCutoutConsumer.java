/*
 * Static helper that returns the insets with the display cutout consumed.
 */
package app.view.compat;

import android.view.WindowInsets;

public final class DisplayCutoutConsumer {
    public static WindowInsets consumeDisplayCutout(WindowInsets insets) {
        return insets.consumeDisplayCutout();
    }
}
