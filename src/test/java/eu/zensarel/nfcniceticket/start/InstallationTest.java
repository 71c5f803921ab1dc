/*
 * Starts one local back end for the class and passes its address to the SDK through a system
 * property; after each test the static error dialog is cleared. The first test lets the
 * installation screen's view model run. With no wallet installed, its outcome is an installation
 * error carrying the not-installed code, and the dialog shows that code. The second test sets the
 * already-installed event before the screen starts and checks it finishes into the main screen.
 * The third opens pre-installation with no logged-in user and checks it finishes into the account
 * screen.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import app.installation.screen.InstallationEvent;
import app.ui.flow.ErrorDialogs;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import sdk.SdkBackendServer;

/** Job 3: the installation screen checks the service, installs it through the SDK and shows the outcome. */
@RunWith(RobolectricTestRunner.class)
public class InstallationTest {
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    /** The error dialog is kept in a static: a dialog left showing would stop the next screen's. */
    @After
    public void forgetErrorDialog() {
        ErrorDialogs.dialog = null;
    }

    @Test
    public void installationRunsFromLoadingToItsOutcome() throws Exception {
        // Cleared at the start as well, so a dialog left by an earlier test class cannot end the
        // wait below at once.
        ErrorDialogs.dialog = null;
        InstallationComponentActivity screen = Robolectric.buildActivity(InstallationComponentActivity.class).setup().get();
        // the screen shows the outcome in its dialog as it draws it, a frame or two after the state
        for (int i = 0; i < 200 && ErrorDialogs.dialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any main-thread work still queued before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        InstallationEvent outcome = screen.getViewModel().state.getValue();
        // No wallet application here: the SDK answers that code, which the error dialog shows.
        assertEquals(InstallationEvent.SERVICE_INSTALLATION_ERROR, outcome);
        assertEquals(Integer.valueOf(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()), outcome.getCode());
        AlertDialog dialog = ErrorDialogs.dialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's message must contain the outcome's code as text.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(String.valueOf(outcome.getCode())));
    }

    /** A service found installed skips the installation: the main screen opens with start action 2. */
    @Test
    public void alreadyInstalledServiceOpensMainScreen() {
        ActivityController<InstallationComponentActivity> controller = Robolectric.buildActivity(InstallationComponentActivity.class).create();
        // The event is set after create but before start, so the screen already finds it when it
        // goes on to start, resume and draw.
        controller.get().getViewModel().mutableState.setValue(InstallationEvent.SERVICE_ALREADY_INTALLED);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(2, next.getIntExtra(MainActivity.SELECTED_ITEM_KEY, -1));
    }

    /** Pre-installation without a logged-in user sends the user to the account screen before installing. */
    @Test
    public void preInstallationWithoutUserOpensAccountScreen() {
        PreInstallationActivity screen = Robolectric.buildActivity(PreInstallationActivity.class).setup().get();
        // The activity finishes during setup, since this test stores no login.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
