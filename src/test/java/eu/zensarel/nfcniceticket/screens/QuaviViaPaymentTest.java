/*
 * Walks the payment path from a discounted coupon through the payment method list to
 * QuaviViaActivity, and checks the intent its pay button sends to PostPaymentActivity. Each screen
 * is built from the intent the previous one started, since Robolectric records started activities
 * without launching them. A second test starts the QuaviVia screen directly and checks that its
 * help and register buttons open view intents on the expected paths.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity;
import eu.zensarel.nfcniceticket.ui.payment.QuaviViaActivity;
import eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QuaviVia payment (method "3"): its pay button hands the account's phone number (with the country code) and PIN to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class QuaviViaPaymentTest {
    @Test
    public void payButtonHandsPhoneNumberAndPinToThePaymentScreen() {
        // A tariff priced 4.5 EUR with one accepted payment method, id 3, and a discount to 2.0
        // EUR; the coupon screen reads it from the tariffWithDiscount extra, together with coupon
        // code HALF.
        String coupon = "{\"tariff\":{\"tariffElement\":{\"name\":\"Day pass\",\"numberOfTickets\":3,\"description\":\"\"},"
                + "\"price\":4.5,\"currency\":\"EUR\",\"paymentMethodList\":[{\"id\":\"3\",\"name\":\"QuaviVia\"}]},"
                + "\"discount\":{\"discountedPrice\":2.0,\"currency\":\"EUR\",\"description\":\"\",\"textColor\":\"#000000\",\"backgroundColor\":\"#FFFFFF\"}}";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity.class)
                .putExtra("tariffWithDiscount", coupon).putExtra("couponCode", "HALF");
        CouponDetailActivity couponScreen = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        // Applying the promotion starts the payment method list, whose intent is taken from the
        // coupon screen's shadow.
        couponScreen.findViewById(R.id.btn_apply_promo1).performClick();
        ConsultationPaiementActivity methods = Robolectric.buildActivity(ConsultationPaiementActivity.class,
                shadowOf(couponScreen).getNextStartedActivity()).setup().get();
        // Idling lets the list be filled before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = methods.findViewById(R.id.list_paymentMethod);
        // Row 0, the only method listed, is built from the adapter and clicked directly, which
        // works only if the row view itself carries the click listener.
        list.getAdapter().getView(0, null, list).performClick();
        Intent quaviVia = shadowOf(methods).getNextStartedActivity();
        assertEquals(QuaviViaActivity.class.getName(), quaviVia.getComponent().getClassName());

        QuaviViaActivity screen = Robolectric.buildActivity(QuaviViaActivity.class, quaviVia).setup().get();
        ((EditText) screen.findViewById(R.id.quavivia_phone_number)).setText("0612345678");
        ((EditText) screen.findViewById(R.id.quavivia_pin)).setText(" 1234 ");
        // Pressing pay turns 0612345678 into +33612345678, dropping the leading 0 and adding the
        // country code, and trims the PIN " 1234 " to 1234. Both go into redirect_url as
        // accountid=…;accountpin=….
        screen.findViewById(R.id.quavivia_pay).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The method id chosen in the list is passed on unchanged.
        assertEquals("3", pay.getStringExtra("paymentMethodId"));
        assertEquals("accountid=+33612345678;accountpin=1234", pay.getStringExtra("redirect_url"));
    }

    @Test
    public void helpAndRegisterButtonsOpenTheirPagesInTheBrowser() {
        // Only the payment method id is given; no coupon or tariff is needed for these buttons.
        QuaviViaActivity screen = Robolectric.buildActivity(QuaviViaActivity.class,
                new Intent().putExtra("paymentMethodId", "3")).setup().get();
        screen.findViewById(R.id.quavivia_help).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // Only the path is checked, not the host.
        assertTrue(help.getData().getPath().startsWith("/article/"));
        screen.findViewById(R.id.quavivia_register).performClick();
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals("/register", register.getData().getPath());
    }
}
