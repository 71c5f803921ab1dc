/*
 * Drives the main activity under Robolectric against a local SDK back end started once for the
 * class, whose address is passed through the sdk.server.url system property. One test checks the
 * card management fragment: its action button toggles the options frame and its info row opens the
 * purchase history. The other sets the remote-user flag and follows MainActivity's redirect to
 * ElvaVioActivity. It then runs ElvaVioService by hand and waits for the failed step's status
 * text, the cleared flag and a working close button.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.maptoken.SecurePrefs;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioActivity;
import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioService;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import sdk.SdkBackendServer;
import storage.Preferences;
import ui.cardmanagement.CardManagementFragment;

/** Job 4: the main screen's card management fragment and its actions; the remote user step of ElvaVio. */
@RunWith(RobolectricTestRunner.class)
public class CardManagementTest {
    /**
     * Static, so the whole class shares one server; start() returns its address, which is
     * published before any test builds an activity.
     */
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    private static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    @Test
    public void mainScreenShowsCardManagementWhoseActionsWork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up in the R.id.mainFragment container; the cast fails if the main
        // screen shows any other fragment there.
        CardManagementFragment cards = (CardManagementFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        View options = cards.binding.frameLayout;
        // Only a change is asserted, so the test holds whichever visibility the options frame
        // starts with.
        int before = options.getVisibility();
        cards.binding.actionButton.performClick();
        assertTrue(before != options.getVisibility());

        cards.binding.infoLayout.performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue; a null
        // here, meaning nothing was started, would throw.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(HistoricalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pendingRemoteLoginOpensElvaVioWhoseServiceRunsTheStep() throws Exception {
        // Robolectric has no Android key store, so the encrypted store can't be made: plain
        // preferences stand in for it.
        SecurePrefs.prefs = app().getSharedPreferences("secure-prefs-test", 0);
        try {
            remoteLoginStep();
        } finally {
            // SecurePrefs.prefs is static, so without this reset the plain test store would remain
            // for later tests in the same sandbox.
            SecurePrefs.prefs = null;
        }
    }

    private void remoteLoginStep() throws Exception {
        // Written before MainActivity is built, because the redirect is decided during setup: the
        // activity is already finishing when setup() returns.
        Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ElvaVioActivity.class.getName(), next.getComponent().getClassName());

        ElvaVioActivity screen = Robolectric.buildActivity(ElvaVioActivity.class, next).setup().get();
        // The intent that ElvaVioActivity started is reused, so the service sees the same extras.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ElvaVioService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService calls, so the service is created and started here
        // by hand, with flags 0 and start id 1.
        ServiceController<ElvaVioService> service = Robolectric.buildService(ElvaVioService.class, started).create().startCommand(0, 1);
        Button close = screen.findViewById(R.id.buttonLeft);
        // Waits up to 200 × 25 ms (5 s) for the close button, which the test treats as the sign
        // that the step has ended; each idle runs what was posted to the main thread.
        for (int i = 0; i < 200 && close.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, close.getVisibility());
        // No wallet application here: the login step fails and the screen shows the SDK's code.
        int code = GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
        assertEquals(screen.getString(R.string.remote_action_failed, code),
                ((TextView) screen.findViewById(R.id.text_1_status)).getText().toString());
        // The flag is cleared even though the step failed.
        assertFalse(Preferences.getBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION"));
        close.performClick();
        assertTrue(screen.isFinishing());
        // Destroying the controller ends the service's lifecycle before the next test.
        service.destroy();
    }
}
