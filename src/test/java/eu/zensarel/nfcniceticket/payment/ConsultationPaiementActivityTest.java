/*
 * Follows a coupon from its detail screen to the payment methods screen and on to the card payment
 * screen. The coupon goes in as JSON in the tariffWithDiscount extra, with code HALF. Applying it
 * starts ConsultationPaiementActivity, and the test rebuilds that screen from the recorded intent.
 * Clicking the first method yields an OgoneActivity intent that carries the method id and the
 * coupon code, and the methods screen finishes.
 */
package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity;
import eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: applying a coupon opens the payment methods of the discounted tariff; the card method opens the web payment. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationPaiementActivityTest {
    @Test
    public void couponOpensTheDiscountedTariffsMethodsAndTheCardMethodOpensWebPayment() {
        // A 4.50 EUR tariff discounted to 2.00 EUR, with two methods: Card (id 5) listed before
        // Wallet (id 3).
        String coupon = "{\"tariff\":{\"tariffElement\":{\"name\":\"Day pass\",\"numberOfTickets\":3,\"description\":\"\"},"
                + "\"price\":4.5,\"currency\":\"EUR\",\"paymentMethodList\":[{\"id\":\"5\",\"name\":\"Card\"},{\"id\":\"3\",\"name\":\"Wallet\"}]},"
                + "\"discount\":{\"discountedPrice\":2.0,\"currency\":\"EUR\",\"description\":\"Half price\",\"textColor\":\"#000000\",\"backgroundColor\":\"#FFFFFF\"}}";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity.class)
                .putExtra("tariffWithDiscount", coupon).putExtra("couponCode", "HALF");
        CouponDetailActivity couponScreen = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        couponScreen.findViewById(R.id.btn_apply_promo1).performClick();
        Intent choice = shadowOf(couponScreen).getNextStartedActivity();
        assertEquals(ConsultationPaiementActivity.class.getName(), choice.getComponent().getClassName());

        ConsultationPaiementActivity methods = Robolectric.buildActivity(ConsultationPaiementActivity.class, choice).setup().get();
        // Idling lets the screen fill its list and title before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = methods.findViewById(R.id.list_paymentMethod);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(methods.getSupportActionBar().getTitle().toString().contains("Day pass"));
        // The title carries the discounted price, 2.0 formatted with two decimals in the default
        // locale, rather than 4.5.
        assertTrue(methods.getSupportActionBar().getTitle().toString().contains(String.format("%.2f", 2.0)));
        // Builds row 0 through the adapter; its text is the first method's name.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Card", ((TextView) row.findViewById(R.id.text)).getText().toString());

        row.performClick();
        Intent pay = shadowOf(methods).getNextStartedActivity();
        assertEquals(OgoneActivity.class.getName(), pay.getComponent().getClassName());
        // Card's id 5 and the coupon code both go to the payment screen, and the methods screen
        // closes itself.
        assertEquals("5", pay.getStringExtra("paymentMethodId"));
        assertEquals("HALF", pay.getStringExtra("couponCode"));
        assertTrue(methods.isFinishing());
    }
}
