/*
 * Robolectric tests for two promotion screens. Each test builds its screen through a full
 * lifecycle and checks that two text views show their string resources. It then passes the screen
 * to a shared helper, which taps the promotion area and then the close button.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicityTest {

    /**
     * The order matters here. Tapping the promotion area must start the store's developer page
     * while this screen stays open. Only the later close tap may finish it, so isFinishing is
     * checked between the two taps.
     */
    static void closesAndOpensDeveloperPage(Activity promotion) {
        promotion.findViewById(R.id.RELATIVELAYOUTPUBLICIDAD).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // see the next start, not this one.
        assertEquals("market://developer?id=Example%20Vendor", shadowOf(promotion).getNextStartedActivity().getDataString());
        assertFalse(promotion.isFinishing());
        promotion.findViewById(R.id.BOTONCERRARPUBLICIDAD).performClick();
        assertTrue(promotion.isFinishing());
    }

    @Test
    public void promotionShowsItsTexts() {
        Activity promotion = Robolectric.buildActivity(PublicityActivity.class).setup().get();
        assertEquals(promotion.getString(R.string.publicidad_cadena1), AppStartTest.text(promotion, R.id.TEXTOPUBLICIDAD1));
        assertEquals(promotion.getString(R.string.publicidad_cadena3), AppStartTest.text(promotion, R.id.TEXTOPUBLICIDAD3));
        closesAndOpensDeveloperPage(promotion);
    }

    @Test
    public void otherAppsPromotionShowsItsTexts() {
        Activity promotion = Robolectric.buildActivity(PublicityOtherAppsActivity.class).setup().get();
        assertEquals(promotion.getString(R.string.publicidadotras_app1), AppStartTest.text(promotion, R.id.PUBLICIDADOTRAS_APP1));
        assertEquals(promotion.getString(R.string.publicidadotras_app4), AppStartTest.text(promotion, R.id.PUBLICIDADOTRAS_APP4));
        closesAndOpensDeveloperPage(promotion);
    }
}
