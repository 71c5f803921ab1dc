/*
 * Checks two screens the launcher can open, each built straight from its own intent by
 * Robolectric. One local SDK back end serves the whole class: it starts before the first test, and
 * its URL goes out through the "sdk.server.url" system property so the activities' SDK calls reach
 * it. The main-screen test first completes the installation continuation with the SDK's success
 * code, then builds MainActivity and reads its navigation and the first-launch flag. The
 * need-wallet test sets the application's static connection state to connected for its own run and
 * restores it afterwards, because that field outlives the test.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import app.installation.screen.InstallServiceContinuation;
import app.installation.screen.InstallationViewModel;
import app.ticketing2.ConnectionState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.error.needwallet.NeedWalletActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;
import wallet.prefs.WalletPrefs;

/** Jobs 5 and 6: the screens the launcher opens, each built from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // The property has to be set before any activity is built, so it is set here; start()
        // supplies the URL.
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    private static WalletPrefs prefs() {
        // A new WalletPrefs on the application context reads the same shared preferences the
        // activities write, so the test sees what they stored.
        return new WalletPrefs(ApplicationProvider.getApplicationContext());
    }

    /** Job 5: once the SDK has answered the installation screen that the service is installed, the main screen shows its bottom navigation and leaves the first-launch state. */
    @Test
    public void mainScreenShowsBottomNavigation() throws Exception {
        // runBlocking runs the suspending invoke to completion on this thread, so the success
        // answer is delivered before MainActivity exists.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) ->
                new InstallServiceContinuation(new InstallationViewModel()).invoke(GlobalReturnEnum.SUCCESS.getCode(), completion));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted during setup, so the visibility read next reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertNotNull(nav.getMenu().findItem(R.id.navigation_dashboard));
        // The default here is true, so the assertion passes only if the key was actually written
        // as false.
        assertFalse(prefs().prefs.getBoolean("IsFirstTimeLaunch", true));
    }

    /** Job 6: with the wallet service connected, the need-wallet button leads to pre-installation. */
    @Test
    public void needWalletLeadsToPreInstallation() {
        // This static field is shared by every test in the JVM; the finally block puts it back to
        // DISCONNECTED even when an assertion fails.
        NfcNiceTicketApplication.connectionStatus = ConnectionState.CONNECTED;
        try {
            NeedWalletActivity screen = Robolectric.buildActivity(NeedWalletActivity.class).setup().get();
            View button = screen.findViewById(R.id.tv_create_new_account);
            // performClick returns true only when a click listener is set, so this also proves the
            // button is wired.
            assertTrue(button.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off Robolectric's queue of started
            // activities; it would be null if nothing was started.
            Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            assertEquals(PreInstallationActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        } finally {
            NfcNiceTicketApplication.connectionStatus = ConnectionState.DISCONNECTED;
        }
    }
}
