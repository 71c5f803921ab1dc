/*
 * Builds the payment-method screen from intents carrying either a plain tariff or a tariff with a
 * discount and a coupon code. It checks the listed methods, the action bar's price title, and what
 * a refused choice does. row asks the adapter to build a row view directly, so rows are read
 * without waiting for layout. The refusal test instead clicks a real child of the list, after
 * idling the looper so the list has laid out its rows.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.minevel.hcemobeepass.HMPTypes.Discount;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.utils.CustomAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older payment screen lists the payment methods of the tariff it is given, at its price or its coupon's. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPaymentMethodsTest {

    private static ConsultationPaiementActivity open(Intent intent) {
        return Robolectric.buildActivity(ConsultationPaiementActivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row for that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void listsTheTariffsPaymentMethodsAtItsPriceOrItsCouponPrice() {
        ConsultationPaiementActivity screen = open(new Intent(LegacyScreens.app(), ConsultationPaiementActivity.class)
                .putExtra("tariff", LegacyScreens.tariff()));
        ListView list = screen.findViewById(R.id.list_paymentMethod);
        ListAdapter methods = list.getAdapter();
        assertEquals(2, methods.getCount());
        assertEquals("Credit card", row(list, 0));
        assertEquals("QuaviVia", row(list, 1));
        // The title joins the tariff name and its price with two decimals, followed by the
        // currency with no space.
        assertEquals("10 trips à 4.50EUR", screen.getSupportActionBar().getTitle().toString());

        TariffWithDiscount coupon = new TariffWithDiscount(LegacyScreens.tariff(),
                new Discount(2.0, "EUR", "Half price", "#000000", "#FFFFFF", null));
        // The same tariff wrapped with a 2.0 discount: the method count stays 2 while the title
        // shows the coupon price.
        screen = open(new Intent(LegacyScreens.app(), ConsultationPaiementActivity.class)
                .putExtra("tariffWithDiscount", coupon).putExtra("couponCode", "HALF"));
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_paymentMethod)).getAdapter().getCount());
        assertEquals("10 trips à 2.00EUR", screen.getSupportActionBar().getTitle().toString());
    }

    /** A method the service refuses (the tariff is not among those it offers this phone) gives the retry alert, not a payment screen. */
    @Test
    public void aRefusedSelectionShowsTheRetryAlertAndStays() throws Exception {
        CustomAlert.dialog = null; // the older screens' one dialog at a time, left by an earlier test
        ConsultationPaiementActivity screen = open(new Intent(LegacyScreens.app(), ConsultationPaiementActivity.class)
                .putExtra("tariff", LegacyScreens.tariff()));
        ListView list = screen.findViewById(R.id.list_paymentMethod);
        // Idling lets the list lay out its children, which getChildAt below needs.
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking the first row's view makes the screen ask the service about this tariff, which
        // it refuses.
        list.getChildAt(0).performClick();
        // The wait needs the latest alert both created and showing before its message is read.
        LegacyScreens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertEquals(screen.getString(R.string.ko_selectTariff),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity was started, so the refusal kept the user on this screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The row stays enabled, so the choice can be retried.
        assertTrue(list.getChildAt(0).isEnabled());
    }
}
