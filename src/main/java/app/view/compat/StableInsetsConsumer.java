/*
 * Static helper returning the insets with the stable insets consumed.
 */
package app.view.compat;

import android.view.WindowInsets;

public final class StableInsetsConsumer {
    public static WindowInsets consumeStableInsets(WindowInsets insets) {
        return insets.consumeStableInsets();
    }
}
