/*
 * Static helper reporting whether the given WindowInsets are fully consumed.
 */
package app.view.compat;

import android.view.WindowInsets;

public final class InsetsConsumedChecker {
    public static boolean isConsumed(WindowInsets insets) {
        return insets.isConsumed();
    }
}
