package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.tariff.ui2.TariffListAdapter;
import app.tariff.ui2.TariffListFragment;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import wallet.prefs.WalletPrefs;

/** Job 1: the main screen's tariff tab lists the available tariffs; a tapped single-article tariff goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class TariffListFragmentTest {
    @Test
    public void listsTheAvailableTariffsAndOpensPaymentForOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The tariffs the SDK fetched less than 20 minutes ago, as the tariff loader caches them.
        new WalletPrefs(app).prefs.edit()
                .putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_TARIFFS", false)
                .putLong("WALLET_TARIFFS_REFRESHED_TIMESTAMP", System.currentTimeMillis() / 1000)
                .putString("walletTariffs", "[{\"tariffElement\":{\"id\":\"1\",\"name\":\"Day pass\"},\"price\":4.5,\"available\":true},"
                        + "{\"tariffElement\":{\"id\":\"2\",\"name\":\"Old pass\"},\"price\":9.0,\"available\":false}]")
                .commit();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TariffListFragment fragment = (TariffListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        RecyclerView list = fragment.binding.recyclerView;
        for (int i = 0; i < 500 && fragment.primaryAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(1, fragment.primaryAdapter.getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Day pass", ((TariffListAdapter.TariffViewHolder) row).binding.subtitleView.getText().toString());
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ProceedHCEPaymentComponentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tariff load that the SDK refuses (no wallet application here) shows the error dialog with the SDK's code. */
    @Test
    public void refusedLoadShowsTheErrorWithItsCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class).putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
        assertTrue(title, title.matches("Error -?[0-9]+"));
    }
}
