/*
 * Writes purchase rows straight into the pass library's SQLite database, opens the purchase
 * history screen and checks its month grouping and its empty state. open waits until the toolbar
 * spinner is gone and then for either list children or the empty view. That wait lets both tests
 * read a settled screen.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.HistoricalActivity;
import eu.zensarel.nfcniceticket.utils.Const;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older purchase history lists the loaded purchases under their month, or offers to buy when there is none. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHistoryTest {

    /** A purchase as the pass library records it once its tariff is loaded (state 1). */
    private static void purchased(long transaction, String name, GregorianCalendar date) {
        // Calling the library once makes it open its database, so the table exists before the row
        // below is inserted; the returned history is ignored.
        new HMPServiceManagement(LegacyScreens.app()).getPurchaseHistory(Const.serviceID, Const.language); // opens the library's database
        // try-with-resources closes this connection right after the single insert.
        try (SQLiteDatabase db = LegacyScreens.app().openOrCreateDatabase("MineVel.db", 0, null)) {
            ContentValues row = new ContentValues();
            row.put("transaction_number", transaction);
            row.put("id", 12);
            row.put("state", 1);
            row.put("id_service", Const.serviceID);
            row.put("name", name);
            row.put("price", "4.50");
            row.put("currency", "EUR");
            row.put("type", 1);
            // The purchase date is stored as the decimal string of its epoch milliseconds.
            row.put("purchaseDate", String.valueOf(date.getTimeInMillis()));
            db.insert("hmp_purchaseHistory", null, row);
        }
    }

    private static HistoricalActivity open() throws InterruptedException {
        LegacyScreens.nfcOn();
        HistoricalActivity screen = Robolectric.buildActivity(HistoricalActivity.class).setup().get();
        // Waits for the spinner to be gone and for one of the two outcomes, so the same wait
        // serves the filled and the empty case.
        LegacyScreens.await(() -> screen.findViewById(R.id.toolbar).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && (((LinearLayout) screen.findViewById(R.id.content_frame_purchasedHistory)).getChildCount() > 0
                || screen.findViewById(R.id.no_purchased_tariff).getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void listsThePurchasesUnderTheirMonth() throws Exception {
        // Calendar months are zero-based: 10 is the eleventh month and 9 the tenth, hence the
        // NOVEMBRE and OCTOBRE headings below, with the newer month listed first.
        purchased(1001, "10 trips", new GregorianCalendar(2026, 10, 20, 9, 30));
        purchased(1002, "Day pass", new GregorianCalendar(2026, 9, 2, 18, 0));

        LinearLayout list = open().findViewById(R.id.content_frame_purchasedHistory);

        // Two months give four children: heading then box for the newer month, then heading then
        // box for the older.
        assertEquals(4, list.getChildCount()); // a month heading and its box, for each month
        assertEquals("NOVEMBRE 2026", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("10 trips", ((TextView) list.getChildAt(1).findViewById(R.id.txt_titre)).getText().toString());
        assertEquals("OCTOBRE 2026", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("Day pass", ((TextView) list.getChildAt(3).findViewById(R.id.txt_titre)).getText().toString());
    }

    @Test
    public void withoutPurchasesOffersToBuy() throws Exception {
        HistoricalActivity screen = open();

        // With no rows, the scroll view holding the list is hidden and the title switches to the
        // no-purchase string.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_purchased_tariff).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.scrollView).getVisibility());
        assertEquals(screen.getString(R.string.no_purchased_tariff_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }
}
