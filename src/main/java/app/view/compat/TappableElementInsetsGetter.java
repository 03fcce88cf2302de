/*
 * Static helper returning the tappable element insets from the given WindowInsets.
 */
package app.view.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class TappableElementInsetsGetter {
    public static Insets getTappableElementInsets(WindowInsets insets) {
        return insets.getTappableElementInsets();
    }
}
