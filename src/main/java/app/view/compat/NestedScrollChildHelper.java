/*
 * startNestedScroll must come first: it walks up the ancestors and records the first parent that
 * accepts the scroll. Pre-scroll and scroll dispatches then go only to that recorded parent.
 * stopNestedScroll tells the parent the scroll is over and clears the record. Every dispatch and
 * start returns false unless nested scrolling has been enabled. Flings always use the touch
 * parent.
 */
package app.view.compat;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

/**
 * Tracks one nested-scrolling parent per input type (0 touch, 1 non-touch) for a single view and
 * forwards scroll and fling events to it through ViewParentCompat.
 */
public class NestedScrollChildHelper {
    private ViewParent nonTouchNestedScrollParent;
    /**
     * Lazily created two-element scratch array, used when a caller passes no consumed array. Every
     * such call reuses it, so its values are overwritten by the next dispatch.
     */
    private int[] tempNestedScrollConsumed;
    private ViewParent touchNestedScrollParent;
    private final View view;
    /**
     * Defaults to false, so nothing is forwarded until setNestedScrollingEnabled(true).
     */
    private boolean nestedScrollingEnabled;


    public NestedScrollChildHelper(View view) {
        this.view = view;
    }

    private boolean dispatchNestedScrollInternal(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed
    ) {
        // Returns true only after the event is forwarded. It returns false when scrolling is
        // disabled, when no parent is recorded for the type, or when all four deltas are zero.
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            } else if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {

                int startX = 0;
                int startY = 0;
                // The window position is read before and after the parent reacts, so
                // offsetInWindow ends up holding how far the view moved. For example, y of 300
                // before and 280 after leaves offsetInWindow[1] at -20.
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // Only the scratch array is zeroed here. A caller-supplied array reaches the
                // parent with whatever values it already holds.
                if (consumed == null) {
                    consumed = this.getTempNestedScrollConsumed();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewParentCompat.onNestedScroll(parent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return true;
            } else {
                // With nothing to dispatch, the offsets are cleared so the caller does not apply
                // stale movement.
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Any type other than touch or non-touch gets null, so dispatches for it report false.
     */
    private ViewParent getNestedScrollParent(int type) {
        switch(type) {
            case ViewCompat.TYPE_TOUCH:
                return this.touchNestedScrollParent;
            case ViewCompat.TYPE_NON_TOUCH:
                return this.nonTouchNestedScrollParent;
            default:
                return null;
        }
    }

    private int[] getTempNestedScrollConsumed() {
        if (this.tempNestedScrollConsumed == null) {
            this.tempNestedScrollConsumed = new int[2];
        }

        return this.tempNestedScrollConsumed;
    }

    /**
     * Types other than touch and non-touch are ignored, and no parent is recorded for them.
     */
    private void setNestedScrollParent(int type, ViewParent parent) {
        switch(type) {
            case ViewCompat.TYPE_TOUCH:
                this.touchNestedScrollParent = parent;
                break;
            case ViewCompat.TYPE_NON_TOUCH:
                this.nonTouchNestedScrollParent = parent;
        }

    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollParent(ViewCompat.TYPE_TOUCH);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(parent, this.view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollParent(ViewCompat.TYPE_TOUCH);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, this.view, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Returns true only when the parent consumed some distance. For example, with dy 50 and the
     * parent taking 30, consumed[1] is 30 and the result is true.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!this.isNestedScrollingEnabled()) {
            return false;
        } else {
            ViewParent parent = this.getNestedScrollParent(type);
            if (parent == null) {
                return false;
            } else if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
                return false;
            } else {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    consumed = this.getTempNestedScrollConsumed();
                }
                // Both a caller-supplied array and the scratch array are zeroed, so after the call
                // they hold only what this parent consumed.
                consumed[0] = 0;
                consumed[1] = 0;

                ViewParentCompat.onNestedPreScroll(parent, this.view, dx, dy, consumed, type);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return consumed[0] != 0 || consumed[1] != 0;
            }
        }
    }

    /**
     * Same as the boolean overload, but the result is discarded.
     */
    public void dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed
    ) {
        this.dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Uses the touch type and no consumed array, so the parent writes into the shared scratch
     * array.
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH, null);
    }

    public boolean hasNestedScrollingParent() {
        return this.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    public boolean hasNestedScrollingParent(int type) {
        return this.getNestedScrollParent(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingEnabled;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // If scrolling is currently enabled, any nested scroll in progress on the view is stopped
        // before the flag changes, even when it is set to true again.
        if (this.nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(this.view);
        }

        this.nestedScrollingEnabled = enabled;
    }

    public boolean startNestedScroll(int axes) {
        return this.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    public boolean startNestedScroll(int axes, int type) {
        // With a parent already recorded for this type, it returns true without asking the
        // ancestors again.
        if (this.hasNestedScrollingParent(type)) {
            return true;
        } else {
            if (this.isNestedScrollingEnabled()) {
                ViewParent parent = this.view.getParent();
                View child = this.view;

                // child tracks the ancestor directly below parent on the path up from this view.
                // It moves up only when parent is itself a View. The first parent that accepts is
                // recorded, then told the scroll was accepted.
                while (parent != null) {
                    if (ViewParentCompat.onStartNestedScroll(parent, child, this.view, axes, type)) {
                        this.setNestedScrollParent(type, parent);
                        ViewParentCompat.onNestedScrollAccepted(parent, child, this.view, axes, type);
                        return true;
                    }

                    if (parent instanceof View) {
                        child = (View) parent;
                    }
                    parent = parent.getParent();
                }
            }
            return false;
        }
    }

    public void stopNestedScroll() {
        this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    /**
     * Does nothing when no parent is recorded for the type. Otherwise the parent is told, then the
     * record is cleared so later dispatches of this type return false.
     */
    public void stopNestedScroll(int type) {
        ViewParent parent = this.getNestedScrollParent(type);
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, this.view, type);
            this.setNestedScrollParent(type, null);
        }
    }
}
