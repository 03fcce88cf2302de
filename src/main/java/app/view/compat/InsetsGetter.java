/*
 * Static helper returning the Insets for the inset types set in typeMask.
 */
package app.view.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsGetter {
    public static Insets getInsets(WindowInsets windowInsets, int typeMask) {
        return windowInsets.getInsets(typeMask);
    }
}
