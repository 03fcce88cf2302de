/*
 * Static helper returning the mandatory system gesture insets from the given WindowInsets, passed
 * through unchanged.
 */
package app.view.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class MandatoryGestureInsetsGetter {
    public static Insets getMandatorySystemGestureInsets(WindowInsets insets) {
        return insets.getMandatorySystemGestureInsets();
    }
}
