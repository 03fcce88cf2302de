/*
 * Builds one WindowInsets that holds different values for each inset type plus a top display
 * cutout, then checks that each small getter returns exactly that type's insets. Because the
 * numbers differ per type, a getter that read the wrong type would fail its assertion. It also
 * checks that consuming the cutout leaves none, and that the consumed checks and the stable-inset
 * consumer agree with the platform's own values.
 */
package app.view.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsHelpersTest {

    @Test
    public void helpersReturnWhatTheInsetsHold() {
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 30, 0, 0), null, null, null, null);
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setInsets(WindowInsets.Type.systemGestures(), Insets.of(16, 0, 16, 0))
                .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 20))
                .setInsets(WindowInsets.Type.tappableElement(), Insets.of(0, 0, 0, 40))
                .setDisplayCutout(cutout)
                .build();

        // Asking for status and navigation bars together merges them side by side: top 24 from the
        // status bar and bottom 48 from the navigation bar give (0, 24, 0, 48).
        assertEquals(Insets.of(0, 24, 0, 48), InsetsGetter.getInsets(insets,
                WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        assertEquals(Insets.of(16, 0, 16, 0), SystemGestureInsetsGetter.getSystemGestureInsets(insets));
        assertEquals(Insets.of(0, 0, 0, 20), MandatoryGestureInsetsGetter.getMandatorySystemGestureInsets(insets));
        assertEquals(Insets.of(0, 0, 0, 40), TappableElementInsetsGetter.getTappableElementInsets(insets));
        assertEquals(cutout, DisplayCutoutGetter.getDisplayCutout(insets));
        assertNull(DisplayCutoutGetter.getDisplayCutout(DisplayCutoutConsumer.consumeDisplayCutout(insets)));
        assertEquals(30, insets.getDisplayCutout().getSafeInsetTop());

        assertFalse(InsetsConsumedChecker.isConsumed(insets));
        assertTrue(InsetsConsumedChecker.isConsumed(WindowInsets.CONSUMED));
        // Consuming the stable insets must leave the system window insets as they were.
        assertEquals(insets.getSystemWindowInsets(), StableInsetsConsumer.consumeStableInsets(insets).getSystemWindowInsets());
    }
}
