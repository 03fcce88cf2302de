package app.view.compat;

import android.view.WindowInsets;

/**
 * Holds one WindowInsets, as OnApplyInsetsListener takes and returns it.
 */
public final class WindowInsetsWrapper {
    private final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }
}
