package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import app.installation.screen.InstallationEvent;
import app.remote.WalletServiceConnection;
import app.ui.flow.ErrorDialogs;
import com.google.gson.JsonParser;
import eu.zensarel.nfcniceticket.StartProgram;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.worker.PrepareApplicationWorker;
import keystore.DeviceKeyStore;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import sdk.SdkBackendServer;
import walletapp.WalletApp;

/** Job 3 on a phone set up as the start command sets it up: WorkManager, the wallet app, NFC; the installation runs through the wallet. */
@RunWith(StartProgram.Phone.class)
public class WalletInstallationTest {
    /**
     * Static so the class-level setup and teardown can reach it; every test shares the one server.
     */
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startStandIns() throws Exception {
        System.setProperty("sdk.server.url", server.start());
        // SDK and HCE traffic both go to the same server, so its record of keys and services
        // covers the whole installation.
        System.setProperty("hce.server.url", System.getProperty("sdk.server.url"));
        // The key "7" must match the "sdk.service.id" property set on the next line, or the SDK
        // would ask the server for a service it does not have.
        server.services.put("7", JsonParser.parseString("{\"service-id\":\"7\",\"aid\":\"315449432E494341\",\"name\":\"Transit\"}").getAsJsonObject());
        System.setProperty("sdk.service.id", "7");
        DeviceKeyStore.install();
        WalletApp.install();
    }

    @AfterClass
    public static void stopStandIns() {
        server.stop();
        System.clearProperty("sdk.service.id");
        System.clearProperty("hce.server.url");
        // The installation leaves its outcome dialog in the static field; clearing it keeps it
        // from reaching later classes in this JVM.
        ErrorDialogs.dialog = null;
        DeviceKeyStore.uninstall();
    }

    @Test
    public void installationThroughTheWalletRunsToTheCardEmulationsCertificates() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The Application found WorkManager set up by the manifest's initializer, and picked the wallet's v4 service itself.
        WorkManager.getInstance(app);
        // The Application picked the service connection as it started, before any test code ran;
        // this checks that choice.
        assertTrue(ServiceConnector.getService() instanceof WalletServiceConnection);
        // Binds the installed wallet app to this application before the installation screen
        // exists, so the screen's calls find it bound.
        WalletApp.bind(app);
        // The NFC feature is set on the shadow package manager before the screen is built, so any
        // feature check made during setup sees it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);

        InstallationComponentActivity screen = Robolectric.buildActivity(InstallationComponentActivity.class).setup().get();
        // the screen shows the outcome in its dialog as it draws it, a frame or two after the state
        for (int i = 0; i < 800 && ErrorDialogs.dialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The phone's secure element registered its key; the application's certificates, which must chain to the
        // root key that HamCertificate holds, are not served here (README): the installation ends with the SDK's error.
        assertEquals(1, server.sseKeys.size());
        assertEquals(InstallationEvent.SERVICE_INSTALLATION_ERROR, screen.getViewModel().state.getValue());
        // Integer.valueOf boxes the expected code, so assertEquals compares two objects against
        // the state's boxed code.
        assertEquals(Integer.valueOf(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()), screen.getViewModel().state.getValue().getCode());
        assertTrue(ErrorDialogs.dialog.isShowing());

        // The start's one-time preparation (CoreLib.initialize's worker) ran: WorkManager took the app for its default process.
        java.util.concurrent.Callable<Boolean> ran = () -> WorkManager.getInstance(app).getWorkInfosByTag(PrepareApplicationWorker.class.getName())
                .get().stream().anyMatch(work -> work.getState().isFinished());
        // Polls up to 400 times at 25 ms, about 10 seconds; isFinished is true for succeeded,
        // failed and cancelled work alike, so this proves the worker ran to an end, not that it
        // succeeded.
        for (int i = 0; i < 400 && !ran.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ran.call());
    }
}
