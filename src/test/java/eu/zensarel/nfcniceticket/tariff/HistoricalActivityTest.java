package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: without a previous wallet install the history screen offers the card read alone. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalActivityTest {
    @Test
    public void withoutWalletOffersTheCardReadOnly() {
        HistoricalActivity activity = Robolectric.buildActivity(HistoricalActivity.class).setup().get();

        assertEquals(View.GONE, activity.binding.optionTwo.getVisibility());
        assertTrue(activity.binding.optionOne.isChecked());
        assertEquals(View.VISIBLE, activity.binding.actionLayout.getVisibility());
    }
}
