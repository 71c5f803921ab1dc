/*
 * Drives the launcher from a fresh start and checks which screen it opens. The class shares one
 * local SDK back end, started and stopped around all tests and published through "sdk.server.url".
 * launch() builds the splash activity and polls until it starts another activity. The two tests
 * differ only in the tutorial flag: left unset, the launcher opens the welcome screen; set
 * beforehand, it opens the main screen.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeComponentActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;
import wallet.prefs.WalletPrefs;

/** Job 1: the manifest's Application starts, the launcher loads and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    /** Runs the launcher until its screen, drawing the loader's outcome, opens the next one, and returns it. */
    private static Intent launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the loading it begins
        // finishes later, so the loop below waits for it.
        Robolectric.buildActivity(SplashscreenComponentActivity.class).setup();
        Application app = ApplicationProvider.getApplicationContext();
        // Polls up to 200 times with 25 ms sleeps, about 5 seconds, idling the main looper each
        // round so results posted from background work are delivered; peek leaves the intent
        // queued.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null on timeout, and the caller's getComponent() then throws
        // NullPointerException, failing the test.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensWelcome() throws Exception {
        // Confirms Robolectric created the Application class the manifest names, not a default
        // one.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof NfcNiceTicketApplication);
        Intent next = launch();
        assertEquals(WelcomeComponentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void seenTutorialOpensMainScreen() throws Exception {
        // commit() writes synchronously, so the flag is stored before the launcher reads it;
        // firstRunOpensWelcome depends on this key being absent.
        new WalletPrefs(ApplicationProvider.getApplicationContext()).prefs.edit()
                .putBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", true).commit();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
