/*
 * Records the nested-scroll axes accepted for touch and non-touch scrolls separately and reports
 * their union. The ViewGroup passed to the constructor is not kept.
 */
package app.view.compat;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ScrollAxesTracker {
    private int nonTouchScrollAxes;
    private int touchScrollAxes;

    public ScrollAxesTracker(ViewGroup viewGroup) {
    }

    public int getScrollAxes() {
        // With vertical (2) accepted for touch and horizontal (1) for non-touch, the result is 3.
        return touchScrollAxes | nonTouchScrollAxes;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        setScrollAxes(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    // type 1 is the non-touch scroll, anything else the touch scroll
    public void setScrollAxes(View child, View target, int axes, int type) {
        if(type == ViewCompat.TYPE_NON_TOUCH)
            nonTouchScrollAxes = axes;
        else
            touchScrollAxes = axes;
    }

    public void onStopNestedScroll(View target) {
        resetScrollAxes(target, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Clearing one type leaves the other's axes, so getScrollAxes still reports them.
     */
    public void resetScrollAxes(View target, int type) {
        if(type == ViewCompat.TYPE_NON_TOUCH)
            nonTouchScrollAxes = 0;
        else
            touchScrollAxes = 0;
    }

}
