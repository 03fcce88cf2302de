package app.view.compat;

import android.view.View;
import android.view.ViewParent;

/**
 * Hands each nested-scroll call to the ViewParent method of the same name. The platform's methods
 * take no input type, so the type is not passed on.
 */
public final class ViewParentDispatcher {
    public static boolean onStartNestedScroll(ViewParent parent, View child, View target, int axes, int type) {
        return parent.onStartNestedScroll(child, target, axes);
    }

    public static void onNestedScrollAccepted(ViewParent parent, View child, View target, int axes, int type) {
        parent.onNestedScrollAccepted(child, target, axes);
    }

    public static void onNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed, int type) {
        parent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void onNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed,
                                      int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static boolean onNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
        return parent.onNestedPreFling(target, velocityX, velocityY);
    }

    public static boolean onNestedFling(ViewParent parent, View target, float velocityX, float velocityY, boolean consumed) {
        return parent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static void onStopNestedScroll(ViewParent parent, View target, int type) {
        parent.onStopNestedScroll(target);
    }
}
