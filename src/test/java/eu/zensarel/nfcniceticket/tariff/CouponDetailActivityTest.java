/*
 * Builds CouponDetailActivity under Robolectric from an intent that carries a coupon as JSON plus
 * a coupon code. setup() takes the activity through create, start and resume. The test then reads
 * back the text views and checks that the theme description, the tariff name, the full price and
 * the discounted price all come from that JSON.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the coupon screen shows the discounted tariff passed as JSON in the "tariffWithDiscount" extra. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {
    @Test
    public void showsTheDiscountedTariff() {
        // The coupon nests a tariff (name, ticket count, 4.5 EUR) and a discount (2.0 EUR,
        // description, colours), but only the name, the description and the two prices are
        // asserted.
        String coupon = "{\"tariff\":{\"tariffElement\":{\"name\":\"Day pass\",\"numberOfTickets\":3,\"description\":\"\"},"
                + "\"price\":4.5,\"currency\":\"EUR\"},\"discount\":{\"discountedPrice\":2.0,\"currency\":\"EUR\","
                + "\"description\":\"Half price\",\"textColor\":\"#000000\",\"backgroundColor\":\"#FFFFFF\"}}";
        // The couponCode extra is sent alongside the coupon, but nothing below reads it back.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity.class)
                .putExtra("tariffWithDiscount", coupon).putExtra("couponCode", "HALF");
        CouponDetailActivity activity = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();

        assertEquals("Half price", ((TextView) activity.findViewById(R.id.tv_theme_description)).getText().toString());
        assertEquals("Day pass", ((TextView) activity.findViewById(R.id.tv_item_name)).getText().toString());
        // String.format uses the JVM's default locale, so the expected 4.5 becomes "4.50" or
        // "4,50" as that locale decides; the screen must show that same form followed by a space
        // and the euro sign for EUR.
        assertEquals(String.format("%.2f", 4.5) + " €", ((TextView) activity.findViewById(R.id.tv_full_price)).getText().toString());
        assertEquals(String.format("%.2f", 2.0) + " €", ((TextView) activity.findViewById(R.id.tv_item_discount_price)).getText().toString());
        // the back control shows (its word)
        assertNotNull(((ImageView) activity.findViewById(R.id.ib_back)).getDrawable());
    }
}
