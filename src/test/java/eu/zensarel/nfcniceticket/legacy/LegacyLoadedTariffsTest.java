/*
 * Fills the pass library's card validation cache with two loaded tariffs, opens the loaded-tariffs
 * screen on the first, and checks the carousel's pages and arrows. cardRead must run before the
 * screen is built, because the screen reads the cache when it opens. The page helper finds a
 * carousel page by its header title among the pager's current children. Each await polls until a
 * page with the expected title has been laid out.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.usagemodule.card.CardValidationCacheManager;
import com.synnapps.carouselview.CarouselView;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.ListLoadedTariffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older loaded-tariffs screen pages through the tariffs on the phone's card, from the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoadedTariffsTest {

    /** The card's tariffs as the pass library's card cache keeps them after a card read. */
    static LoadedTariff[] cardRead() {
        // The first tariff has an alerts text whose PurchaseAlert title is what the alert field
        // shows, and one remaining-count info of 7.
        LoadedTariff trips = new LoadedTariff(new TariffElement("12", "10 trips", LegacyScreens.DESCRIPTION,
                "<Alerts><PurchaseAlert><Title>One person</Title><Text>Not shared</Text></PurchaseAlert></Alerts>", 10, 1, 0, false, 1, 1),
                "10 trips", LegacyScreens.DESCRIPTION, 1, false, new InfoElement[] {LegacyScreens.remaining(7)}, 0);
        // The second tariff has no alerts text and a remaining count of 1.
        LoadedTariff day = new LoadedTariff(new TariffElement("14", "Day pass", LegacyScreens.DESCRIPTION, null, 1, 2, 1, false, 1, 1),
                "Day pass", LegacyScreens.DESCRIPTION, 1, false, new InfoElement[] {LegacyScreens.remaining(1)}, 0);
        // Puts both tariffs into the singleton cache the screen reads, as a card read would.
        CardValidationCacheManager.Companion.getInstance().refreshCacheFromGetLoadedTariffFunctionWith(
                new TariffDescriptionReturnedData(new ReturnedData((byte) 0, (byte) 0, null), new LoadedTariff[] {trips, day}));
        // The same instances are returned so the intent can carry the tapped one.
        return new LoadedTariff[] {trips, day};
    }

    private static View page(CarouselView carousel, String title) {
        for (int i = 0; i < carousel.getContainerViewPager().getChildCount(); i++) {
            View page = carousel.getContainerViewPager().getChildAt(i);
            TextView header = page.findViewById(R.id.header_title);
            // contentEquals compares the header's CharSequence by characters; children without a
            // header view are skipped.
            if (header != null && title.contentEquals(header.getText())) return page;
        }
        // null when no current child shows that title, which the waits treat as not ready yet.
        return null;
    }

    @Test
    public void pagesThroughTheCardsTariffsFromTheOneTapped() throws Exception {
        LegacyScreens.nfcOn();
        // a first opening loads the screen's classes, so that the next one reads the card cache within its 4 s
        Robolectric.buildActivity(ListLoadedTariffActivity.class).setup();
        LoadedTariff[] tariffs = cardRead();
        // The first tariff with item_index 0 makes the carousel open on the 10 trips page.
        ListLoadedTariffActivity screen = Robolectric.buildActivity(ListLoadedTariffActivity.class,
                new Intent(LegacyScreens.app(), ListLoadedTariffActivity.class)
                        .putExtra("loadedTariff", tariffs[0]).putExtra("item_index", 0)).setup().get();
        CarouselView carousel = screen.findViewById(R.id.carouselView);
        LegacyScreens.await(() -> carousel.getContainerViewPager().getAdapter() != null && page(carousel, "10 trips") != null);

        // The adapter holds both cached tariffs, not just the one passed in the intent.
        assertEquals(2, carousel.getContainerViewPager().getAdapter().getCount());
        View first = page(carousel, "10 trips");
        // The count 7 comes from the remaining-count info given to the first tariff.
        assertEquals("7", ((TextView) first.findViewById(R.id.txt_remainingTickets)).getText().toString());
        assertEquals("One person", ((TextView) first.findViewById(R.id.txt_alert_title)).getText().toString());
        assertEquals("Transfers within 74 minutes", ((TextView) first.findViewById(R.id.txt_description)).getText().toString());
        // On the first page there is no previous page, so the left arrow is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.left).getVisibility());

        // Clicking right moves to index 1; the wait lets that page be laid out before it is read.
        screen.findViewById(R.id.right).performClick();
        LegacyScreens.await(() -> page(carousel, "Day pass") != null);
        assertEquals(1, carousel.getCurrentItem());
        // The action bar title follows the current page's tariff name.
        assertEquals("Details - Day pass", screen.getSupportActionBar().getTitle().toString());
        // On the last of the two pages the right arrow is hidden too.
        assertEquals(View.GONE, screen.findViewById(R.id.right).getVisibility());
    }
}
