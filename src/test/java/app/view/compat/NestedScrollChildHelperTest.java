/*
 * Drives NestedScrollChildHelper against a FrameLayout parent that accepts only vertical nested
 * scrolls, takes half of each pre-scroll and logs the scroll, fling and stop calls it gets. The
 * test follows the call order the helper needs: nested scrolling enabled, then start, then
 * dispatches, then stop. Dispatches reach the parent only between start and stop, and
 * ScrollAxesTracker holds the accepted axes until the stop clears them.
 */
package app.view.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollChildHelperTest {

    /** Accepts vertical nested scrolls, takes half of each pre-scroll and records what reaches it. */
    static class Parent extends FrameLayout {
        final ScrollAxesTracker axes = new ScrollAxesTracker(this);
        final StringBuilder calls = new StringBuilder();

        Parent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
            // Refusing a request with no vertical bit is what makes the helper's start fail for
            // SCROLL_AXIS_HORIZONTAL.
            return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
            axes.onNestedScrollAccepted(child, target, nestedScrollAxes);
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            // Integer division halves dy, so a pre-scroll of 10 reports 5 consumed on y; x is
            // never written here, and the {7, 7} array coming back as {0, 5} shows the helper
            // clears it before the call.
            consumed[1] = dy / 2;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            calls.append("scroll ").append(dyConsumed).append('/').append(dyUnconsumed).append(';');
        }

        @Override
        public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
            calls.append("fling ").append((int) velocityY).append(';');
            return true;
        }

        @Override
        public void onStopNestedScroll(View child) {
            axes.onStopNestedScroll(child);
            calls.append("stop;");
        }
    }

    @Test
    public void nestedScrollReachesTheAcceptingParentUntilStopped() {
        Context context = RuntimeEnvironment.getApplication();
        Parent parent = new Parent(context);
        View child = new View(context);
        parent.addView(child);
        NestedScrollChildHelper helper = new NestedScrollChildHelper(child);

        // Before setNestedScrollingEnabled(true), start fails even for the vertical axis the
        // parent would accept.
        assertFalse(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        helper.setNestedScrollingEnabled(true);
        assertFalse(helper.startNestedScroll(View.SCROLL_AXIS_HORIZONTAL));
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        assertEquals(View.SCROLL_AXIS_VERTICAL, parent.axes.getScrollAxes());

        int[] consumed = {7, 7};
        assertTrue(helper.dispatchNestedPreScroll(0, 10, consumed, null));
        assertArrayEquals(new int[]{0, 5}, consumed);
        // A pre-scroll of zero on both axes is not dispatched and returns false; the all-zero
        // scroll below does the same.
        assertFalse(helper.dispatchNestedPreScroll(0, 0, consumed, null));
        assertTrue(helper.dispatchNestedScroll(0, 5, 0, 3, null));
        assertFalse(helper.dispatchNestedScroll(0, 0, 0, 0, null));
        assertTrue(helper.dispatchNestedFling(0, 200, true));
        // The parent was found for the plain start only, so asking with type 1 finds none.
        assertFalse(helper.hasNestedScrollingParent(1));

        helper.stopNestedScroll();
        assertFalse(helper.hasNestedScrollingParent());
        assertEquals(0, parent.axes.getScrollAxes());
        // The log holds just the one non-zero scroll, the fling and the stop, in that order; the
        // zero dispatches never reached the parent.
        assertEquals("scroll 5/3;fling 200;stop;", parent.calls.toString());
        // After the stop there is no parent left, so even a non-zero scroll returns false.
        assertFalse(helper.dispatchNestedScroll(0, 5, 0, 3, null));
    }
}
