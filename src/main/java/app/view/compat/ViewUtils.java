package app.view.compat;

import android.view.View;

public final class ViewUtils {
    /**
     * Ends the view's nested scroll, if one is in progress.
     */
    public static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }
}
