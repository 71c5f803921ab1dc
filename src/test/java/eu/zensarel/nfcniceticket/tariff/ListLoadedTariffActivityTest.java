package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.coroutine.TariffRequests;
import app.ticketing2.RequestGate;
import app.ticketing2.TicketSdkClient;
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import wallet.prefs.WalletPrefs;

/** Job 5: the loaded tariffs show one page each, opened on the chosen one, titled with its name. */
@RunWith(RobolectricTestRunner.class)
public class ListLoadedTariffActivityTest {
    @Test
    public void pagesTheLoadedTariffsFromTheChosenOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The tariffs loaded on this phone, as the loader caches what the SDK returned.
        new WalletPrefs(app).prefs.edit()
                .putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_LOADED_TARIFFS", false)
                .putLong("WALLET_LOADED_TARIFFS_REFRESHED_TIMESTAMP", System.currentTimeMillis() / 1000)
                .putString("WALLET_LOADED_TARIFFS", "[{\"tariff\":{\"id\":\"1\",\"name\":\"Day pass\"}},"
                        + "{\"tariff\":{\"id\":\"2\",\"name\":\"Night pass\"}}]")
                .commit();
        Intent intent = new Intent(app, ListLoadedTariffActivity.class).putExtra("SELECTED_LOADED_TARIFF_ITEM_INDEX", 1);
        ListLoadedTariffActivity activity = Robolectric.buildActivity(ListLoadedTariffActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && activity.activityListLoadedTariffBinding.viewPager.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, activity.activityListLoadedTariffBinding.viewPager.getAdapter().getItemCount());
        assertEquals(1, activity.activityListLoadedTariffBinding.viewPager.getCurrentItem());
        // The page title is checked after a page change: the options menu may set the screen's title after the first page.
        activity.activityListLoadedTariffBinding.previousButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.activityListLoadedTariffBinding.viewPager.getCurrentItem());
        assertEquals("Day pass", String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    /** A fetch cancelled while another holds the SDK gate leaves the gate held: it never had its permit. */
    @Test
    public void fetchCancelledWhileWaitingForTheGateLeavesItHeld() {
        WalletPrefs prefs = new WalletPrefs(ApplicationProvider.getApplicationContext());
        assertTrue(RequestGate.gate.tryAcquire());
        Job waiting = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED,
                (scope, next) -> TariffRequests.Companion.getLoadedTariffsLoader().fetchLoadedTariffs(TicketSdkClient.instance.getSdkServiceInstance(), prefs, (Continuation) next));
        waiting.cancel((CancellationException) null);
        int permits = RequestGate.gate.getAvailablePermits();
        if (permits == 0) RequestGate.gate.release();
        assertEquals(0, permits);
    }
}
