/*
 * Callback taking a view and its insets and returning the insets to pass on.
 */
package app.view.compat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface OnApplyInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
