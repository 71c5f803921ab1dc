/*
 * Checks what the "link_to_wallet" button of MyAccountActivity opens, depending on whether tariffs
 * are cached in WalletPrefs. openMyAccount starts the screen from an intent with
 * FROM_MAIN_ACTIVITY as the origin and waits for its view model's login check. With nothing cached
 * the button opens LoginActivity directly. With one cached tariff it opens
 * LoginWithLoadedTariffWarningActivity and closes my account, and that screen's checkout button
 * then opens the login and closes itself.
 */
package eu.zensarel.nfcniceticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs.LoginWithLoadedTariffWarningActivity;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import origin.AccountOrigin;
import wallet.prefs.WalletPrefs;

/** Job 2: logging in from my account with tariffs loaded on the phone warns first, then goes on to the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithLoadedTariffWarningTest {
    /**
     * Starting only records an intent, which builds the activity; the loop polls up to about 5 s
     * for isLoggedIn, and the final idle runs anything posted after the last check.
     */
    private static MyAccountActivity openMyAccount(Application app) throws InterruptedException {
        MyAccountActivity.Companion.start(app, AccountOrigin.FROM_MAIN_ACTIVITY);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 250 && !account.getViewModel().isLoggedIn; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return account;
    }

    @Test
    public void noLoadedTariffGoesStraightToTheLogin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MyAccountActivity account = openMyAccount(app);
        account.findViewById(R.id.link_to_wallet).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedTariffsWarnBeforeTheLogin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // One tariff loaded on this phone, as the loader caches what the SDK returned.
        new WalletPrefs(app).prefs.edit()
                .putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_LOADED_TARIFFS", false)
                .putLong("WALLET_LOADED_TARIFFS_REFRESHED_TIMESTAMP", System.currentTimeMillis() / 1000)
                .putString("WALLET_LOADED_TARIFFS", "[{\"tariff\":{\"id\":\"1\",\"name\":\"Day pass\"}}]")
                .commit();
        MyAccountActivity account = openMyAccount(app);
        account.findViewById(R.id.link_to_wallet).performClick();
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWithLoadedTariffWarningActivity.class.getName(), warning.getComponent().getClassName());
        // My account hands over to the warning and closes.
        assertTrue(account.isFinishing());

        LoginWithLoadedTariffWarningActivity activity = Robolectric.buildActivity(LoginWithLoadedTariffWarningActivity.class, warning).setup().get();
        // Checkout goes on to the login and also closes the warning, as the next two assertions
        // check.
        activity.findViewById(R.id.checkout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
