/*
 * Starts the app's update and launch screens under Robolectric against an SDK back end served on
 * this machine for the whole class, and also checks the shared UI lock and the first-launch
 * receiver. Screens are built with Robolectric and polled with await, and started intents are read
 * from the application's shadow. Static state, namely the error dialog, the error state's code and
 * the lock, is put back after use so later tests find it unset.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.splash.SplashLoadingState;
import app.ui.flow.ErrorActionNavigatorKt;
import app.ui.flow.ErrorDialogs;
import app.ui.flow.UiMutexKt;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity;
import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import sdk.SdkBackendServer;

/** Job 6 and the launcher's error branch: the update screen, the error dialog with its code, the first-launch receiver. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndErrorTest {
    /**
     * One back end for all tests of the class; its URL is published as sdk.server.url before any
     * screen is built.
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

    /** The error dialog is kept in a static: a dialog left showing would stop the next screen's. */
    @After
    public void forgetErrorDialog() {
        ErrorDialogs.dialog = null;
    }

    /**
     * Polls done up to 300 times with 25 ms sleeps, running the main looper's due tasks each time.
     * Unlike a clock-advancing wait it leaves delayed posts alone, and it returns without failing
     * on timeout so the caller's assertion reports it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** An up-to-date front application leaves the update screen for the main screen. */
    @Test
    public void upToDateFrontApplicationOpensMainScreen() throws Exception {
        FrontApplicationUpdateComponentActivity screen =
                Robolectric.buildActivity(FrontApplicationUpdateComponentActivity.class).setup().get();
        // The screen finishes itself once its check of the front application is done; the wait is
        // bounded, so isFinishing is asserted again.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The launcher in its error state shows the error dialog with the state's code. */
    @Test
    public void launcherErrorShowsTheDialogWithItsCode() throws Exception {
        ErrorDialogs.dialog = null;
        // Waits for the view model to leave LOADING and stop loading, so the ERROR set below is
        // not overwritten by the screen's own load result.
        SplashscreenComponentActivity splash = Robolectric.buildActivity(SplashscreenComponentActivity.class).setup().get();
        await(() -> splash.getViewModel().state.getValue() != SplashLoadingState.LOADING
                && !splash.getViewModel()._isLoading.getValue());
        // errorCode lives on the enum constant, which is shared by every test in the run, so it is
        // reset in finally even when an assertion fails; the dialog's message must carry 4242.
        SplashLoadingState.ERROR.errorCode = 4242;
        try {
            splash.getViewModel().state.setValue(SplashLoadingState.ERROR);
            await(() -> ErrorDialogs.dialog != null);
            AlertDialog dialog = ErrorDialogs.dialog;
            assertNotNull(dialog);
            assertTrue(shadowOf(dialog).getMessage().toString().contains("4242"));
        } finally {
            SplashLoadingState.ERROR.errorCode = null;
        }
    }

    /** A navigation cancelled while another holds the flow's lock leaves that lock taken: it never had it. */
    @Test
    public void navigationCancelledWhileWaitingForTheLockLeavesTheHoldersLock() {
        // The test takes the shared UI lock first, with no owner, so the navigator below has to
        // wait for it.
        Mutex lock = UiMutexKt.getUiMutex();
        assertTrue(lock.tryLock(null));
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        // UNDISPATCHED on the unconfined dispatcher runs the navigator on this thread until it
        // suspends waiting for the lock, so the cancel reaches it while it waits.
        Job waiting = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED,
                (scope, next) -> ErrorActionNavigatorKt.ErrorActionNavigator("A_CLOSE_APP", screen, 1, next));
        // The cast picks the cancel overload that takes a CancellationException.
        waiting.cancel((CancellationException) null);
        // The lock state is read and the lock released before asserting, so a failure does not
        // leave it taken for later tests.
        boolean held = lock.isLocked();
        if (held) lock.unlock(null);
        assertTrue(held);
    }

    /** The manifest's receiver asks the install referrer on first launch and reports its answer. */
    @Test
    public void firstLaunchBroadcastQueriesTheInstallReferrer() {
        // Sends the first-launch broadcast to the app and runs its delivery on the main looper;
        // the receiver's log under the tag PackageStatusReceiver shows it got an answer.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH));
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = ShadowLog.getLogsForTag("PackageStatusReceiver").stream()
                .anyMatch(log -> log.msg.startsWith("InstallReferrer Response."));
        assertTrue(logged);
    }
}
