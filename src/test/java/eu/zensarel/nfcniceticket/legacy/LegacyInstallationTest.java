/*
 * Runs the installation screen against a local SDK back end, started once for the class, whose
 * address is published through the sdk.server.url property. One test checks the loading card and
 * that the SDK's failure ends in the shared error dialog. The other forces the view model's step
 * to success and follows the end card's button to the main screen. Both tests wait on
 * ErrorDialogs.dialog, a static field. The after-method dismisses and clears that field so one
 * test's dialog cannot satisfy the next test's wait.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import app.installation.screen.InstallationEvent;
import app.ui.flow.ErrorDialogs;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.installation.InstallationActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import sdk.SdkBackendServer;
import setup.InstallationViewModel;
import storage.Preferences;

/** Start part's installation job on the older screen: loading card, the SDK's installation, its outcome. */
@RunWith(RobolectricTestRunner.class)
public class LegacyInstallationTest {
    /**
     * Static, so a single server serves every test between the class-level start and stop.
     */
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // The property is set before any screen is built, so the screen's SDK calls reach this
        // server.
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    @After
    public void forgetErrorDialog() {
        // Dismissing closes the dialog's window before the reference is dropped; idling then runs
        // the work the dismissal queued.
        if (ErrorDialogs.dialog != null) ErrorDialogs.dialog.dismiss();
        ErrorDialogs.dialog = null;
        ShadowLooper.idleMainLooper();
    }

    private static String cardText(InstallationActivity screen, int id) {
        // The id is looked up inside the item_chargement card only, so a view with the same id
        // elsewhere on the screen is not read.
        return ((TextView) screen.findViewById(R.id.item_chargement).findViewById(id)).getText().toString();
    }

    @Test
    public void installationShowsLoadingThenTheSdksOutcome() throws Exception {
        // Cleared before the screen starts so that the wait below only sees a dialog this screen
        // opens.
        ErrorDialogs.dialog = null;
        InstallationActivity screen = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_load).getVisibility());
        assertEquals(screen.getString(R.string.loading), cardText(screen, R.id.title));
        assertEquals(screen.getString(R.string.prevent_me_when_finish),
                ((Button) screen.findViewById(R.id.button_action)).getText().toString());

        // Waits for the SDK call to fail and its error to reach the dialog.
        LegacyScreens.await(() -> ErrorDialogs.dialog != null);
        // No wallet application here: the SDK answers that code, which the error dialog shows.
        assertTrue(ErrorDialogs.dialog.isShowing());
        assertTrue(shadowOf(ErrorDialogs.dialog).getMessage().toString()
                .contains(String.valueOf(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode())));
    }

    /** Installed without a pending remote action: the end card, whose button opens the main screen on item 1. */
    @Test
    public void endOfInstallationCardOpensMainScreen() throws Exception {
        // Both flags false mean no remote user action is pending, the case in which the end card
        // leads to the main screen.
        Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", false);
        Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false);
        InstallationActivity screen = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        // The installation still fails here as in the first test; waiting for its dialog lets that
        // run finish before the step is overwritten.
        LegacyScreens.await(() -> ErrorDialogs.dialog != null);
        // ViewModelProvider scoped to the screen returns the same view model instance the activity
        // uses.
        InstallationViewModel viewModel = new androidx.lifecycle.ViewModelProvider(screen).get(InstallationViewModel.class);
        // Setting the step directly makes the screen show the successful outcome; idling the main
        // looper lets it react before the card is read.
        viewModel.getSteps().mutableState.setValue(InstallationEvent.SERVICE_INSTALLATION_SUCCESS);
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.finally_installation_title), cardText(screen, R.id.title));
        Button next = screen.findViewById(R.id.button_action);
        assertEquals(screen.getString(R.string.next), next.getText().toString());
        next.performClick();
        // The screen finishes itself as it opens the main screen.
        assertTrue(screen.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of reading as a valid
        // item.
        assertEquals(1, main.getIntExtra(MainActivity.SELECTED_ITEM_KEY, -1));
    }
}
