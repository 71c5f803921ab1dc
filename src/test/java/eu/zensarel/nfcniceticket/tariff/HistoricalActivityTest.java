/*
 * Runs HistoricalActivity against the local payment back end, which is started once for the class
 * and then emptied and stopped afterwards. It covers the screen with and without the
 * previousWalletStateIsInstalled flag in WalletPrefs. The wallet case first makes a real purchase
 * through ProceedHCEPaymentTest's normal payment path, then sets the flag and opens the screen. It
 * then waits for the loading layout to fill and flattens its text views with texts to search for
 * the month label, the tariff name and the purchase-date label.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.purchasehistory.TariffViewModel;
import com.google.gson.JsonParser;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.payment.PaymentBackEnd;
import eu.zensarel.nfcniceticket.payment.ProceedHCEPaymentTest;
import java.util.Date;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import wallet.prefs.WalletPrefs;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: without a previous wallet install the history screen offers the card read alone. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalActivityTest {
    @BeforeClass
    public static void startBackEnd() throws Exception {
        PaymentBackEnd.start();
    }

    @AfterClass
    public static void stopBackEnd() {
        // The tariff list is shared through the static PaymentBackEnd.server, so it is emptied
        // here to stop the tariff added below from reaching later test classes that start the same
        // back end.
        PaymentBackEnd.server.tariffs.clear();
        PaymentBackEnd.stop();
    }

    /** Job 5 with the wallet installed: the phone's history is offered at once, and a paid tariff shows under its month with its name and purchase date. */
    @Test
    public void withWalletShowsThePhonesPurchases() throws Exception {
        // The back end offers one tariff with one article priced 450 in EUR, which the payment on
        // the next lines buys.
        PaymentBackEnd.server.tariffs.add(JsonParser.parseString("{\"tariff-id\":\"T1\",\"name\":\"Day pass\",\"type\":1,"
                + "\"articles\":[{\"article-code\":\"A1\",\"price\":450,\"currency\":\"EUR\",\"nb-of-tickets\":1}]}").getAsJsonObject());
        PaymentBackEnd.server.paid = true;
        try {
            ProceedHCEPaymentTest.payWithTheNormalMethod();
            // commit() writes the flag synchronously, so the activity built on the next line
            // already sees it at creation.
            new WalletPrefs(ApplicationProvider.getApplicationContext()).prefs.edit().putBoolean("previousWalletStateIsInstalled", true).commit();
            HistoricalActivity activity = Robolectric.buildActivity(HistoricalActivity.class).setup().get();
            assertEquals(activity.getString(R.string.historical_option_phone), activity.binding.optionTwo.getText().toString());
            assertTrue(activity.binding.optionTwo.isChecked());
            // The history loads asynchronously, so await polls until the loading layout has at
            // least one child.
            PaymentBackEnd.await(() -> activity.binding.loadingLayout.getChildCount() > 0);
            String texts = texts(activity.binding.loadingLayout);
            // monthLabel(new Date()) expects the purchase to fall in the current month, and
            // acquired_on is formatted with an empty argument so that only its fixed wording is
            // sought, whatever date the purchase got.
            assertTrue(texts, texts.contains(TariffViewModel.monthLabel(new Date())) && texts.contains("Day pass")
                    && texts.contains(activity.getString(R.string.acquired_on, "")));
        } finally {
            // This runs even when an assertion fails, so the next test does not inherit the
            // connection made by the payment.
            PaymentBackEnd.disconnect();
        }
    }

    /**
     * Walks the views depth first: a TextView gives its text and a newline, a ViewGroup gives its
     * children's texts in order, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void withoutWalletOffersTheCardReadOnly() {
        // Robolectric resets shared preferences between tests, so the wallet flag set by the other
        // test is absent here.
        HistoricalActivity activity = Robolectric.buildActivity(HistoricalActivity.class).setup().get();

        assertEquals(View.GONE, activity.binding.optionTwo.getVisibility());
        assertTrue(activity.binding.optionOne.isChecked());
        assertEquals(View.VISIBLE, activity.binding.actionLayout.getVisibility());
    }
}
