/*
 * Opens the older coupon detail screen with a TariffWithDiscount, and optionally a coupon code, in
 * its intent extras. The views are then read through the text helper. The first test checks the
 * titles and policy, the original price struck through beside the discounted price, and that
 * confirming starts the payment choice screen with the same coupon code and discount. The second
 * gives the discount a logo address that cannot be reached and checks that the logo view still
 * holds an image.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.minevel.hcemobeepass.HMPTypes.Discount;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.coupons.CouponDetailActivity;
import eu.zensarel.nfcniceticket.ui.payment.ConsultationPaiementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older coupon screen shows the tariff at its coupon price and confirms to the payment methods. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCouponDetailTest {

    /**
     * Each id passed here must belong to a TextView on the screen; any other view type makes the
     * cast throw ClassCastException.
     */
    private static String text(CouponDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponPriceAndConfirmsToThePaymentMethods() {
        TariffWithDiscount coupon = new TariffWithDiscount(LegacyScreens.tariff(),
                new Discount(2.0, "EUR", "Half price for students", "#000000", "#FFFFFF", null));
        // The extras are put on the intent before setup, so they are present when the screen is
        // created.
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent(LegacyScreens.app(), CouponDetailActivity.class)
                        .putExtra("tariffWithDiscount", coupon).putExtra("couponCode", "HALF")).setup().get();

        assertEquals("10 trips", text(screen, R.id.title));
        assertEquals("Half price for students", text(screen, R.id.txt_description));
        assertEquals("Transfers within 74 minutes", text(screen, R.id.txt_description_tariff));
        assertEquals("NOT REFUNDABLE", text(screen, R.id.txt_asPolicy));
        // The original price stays on screen but carries the strike-through paint flag, checked on
        // the next line. new_price shows the discount's 2.0 with two decimals, as 2.00 EUR.
        assertEquals("4.50 EUR", text(screen, R.id.old_price));
        assertTrue((((TextView) screen.findViewById(R.id.old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("2.00 EUR", text(screen, R.id.new_price));
        assertEquals("10", text(screen, R.id.txt_remainingTickets));

        // two payment methods: confirming opens the choice of method with the coupon
        screen.findViewById(R.id.confirm).performClick();
        // In Robolectric the click only records the start request. getNextStartedActivity returns
        // it, or null if no start was made.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsultationPaiementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HALF", next.getStringExtra("couponCode"));
        assertEquals(2.0, ((TariffWithDiscount) next.getSerializableExtra("tariffWithDiscount")).discount.discountedPrice, 0.001);
    }

    @Test
    public void logoThatCannotBeFetchedLeavesTheDefaultImage() throws Exception {
        // A loopback address on port 1 gives the logo load an address that fails.
        TariffWithDiscount coupon = new TariffWithDiscount(LegacyScreens.tariff(),
                new Discount(2.0, "EUR", "Half price for students", "#000000", "#FFFFFF", "http://127.0.0.1:1/logo.png"));
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent(LegacyScreens.app(), CouponDetailActivity.class).putExtra("tariffWithDiscount", coupon)).setup().get();

        ImageView logo = screen.findViewById(R.id.img_logo);
        // Polls up to 200 times, 25 ms apart, for about 5 seconds. Each round idles the main
        // looper so that a result posted back from the load is applied.
        for (int i = 0; i < 200 && logo.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(logo.getDrawable());
    }
}
