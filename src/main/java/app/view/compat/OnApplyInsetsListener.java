package app.view.compat;

import android.view.View;

/**
 * Implementations return the insets that apply after handling them for view v.
 */
public interface OnApplyInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
