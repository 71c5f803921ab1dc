/*
 * Exercises the version-4 wallet client against an in-process wallet. A static helper installs and
 * binds that wallet; other test classes reuse the helper to get a bound client. Binding completes
 * on the main looper, so the helper idles it before returning. The tests store and read back a
 * user, and pass on the wallet's refusal when a root manager package is present. They also send a
 * user stored before binding once the connection arrives, and start the install service while
 * reporting the wallet's code.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.remote.WalletServiceConnection;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService;
import eu.zensarel.sdkticketing.user.domain.entities.User;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import walletapp.WalletApp;

/** Job 1: the version-4 client binds to the wallet's RemoteServicev4 and turns its answers into results. */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceConnectionTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The same credentials go to both the tariff call and the installation call.
     */
    private final CallerCredentials credentials = new CallerCredentials(null, null, null, "rider", "pw", "pp", "1.0");

    /** The wallet's version-4 service, bound as the app's v4 client binds it. */
    public static WalletServiceConnection connectToTheWallet(Application app, String serviceId) throws Exception {
        // The wallet is installed and bound to this application before the client asks to bind,
        // the same order the second test follows by hand.
        WalletApp.install();
        WalletApp.bind(app);
        WalletServiceConnection client = new WalletServiceConnection(app, serviceId, "fr");
        client.bindRemoteService();
        // The connection is delivered on the main thread, so the client is only usable after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    private void installRootManager() {
        PackageInfo rootManager = new PackageInfo();
        // A package under this name is enough for the wallet's calls in these tests to answer with
        // the rooted-phone code.
        rootManager.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(rootManager);
    }

    @Test
    public void clientBoundToTheV4ServiceKeepsItsUserAndReadsTheServicesAnswers() throws Exception {
        WalletServiceConnection client = connectToTheWallet(app, "");

        User user = new User();
        user.setEmail("ana@example.org");
        client.storeUserData(user);
        // What comes back is what was stored, read through the bound service.
        assertEquals("ana@example.org", client.getUserData().getEmail());

        // A root manager on the phone: the wallet refuses, and the client hands on its code.
        installRootManager();
        // The package is installed after binding, so the root check is made when the call runs,
        // not when the client binds.
        assertEquals(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode(),
                client.getTariffList("7", credentials).executionCode);
    }

    @Test
    public void userStoredBeforeTheWalletIsBoundIsSentOnceTheClientHasBound() throws Exception {
        WalletApp.install();
        WalletApp.bind(app);
        WalletServiceConnection client = new WalletServiceConnection(app, "", "fr");
        User user = new User();
        user.setEmail("ana@example.org");

        // the client binds, waits and calls again: the main thread delivers the connection meanwhile
        Thread caller = new Thread(() -> client.storeUserData(user));
        caller.start();
        // storeUserData on the caller thread waits for the connection, which only arrives when
        // this loop idles the main looper; the sleep gives the caller time to run between idles,
        // and the loop ends once that call returns.
        while (caller.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        User stored = client.getUserData();
        // A missing user turns into a failed equality here rather than a NullPointerException.
        assertEquals("ana@example.org", stored == null ? null : stored.getEmail());
    }

    @Test
    public void installationThroughTheWalletShowsItsNotificationAndReportsTheWalletsAnswer() throws Exception {
        WalletServiceConnection client = connectToTheWallet(app, "");
        installRootManager();
        List<Integer> results = new ArrayList<>();
        // Clearing the queue means the next started service read below is the one installService
        // started, not one left from binding.
        shadowOf(app).clearStartedServices();

        // The strings are the texts the notification shows while installing, on failure and on
        // success; they are followed by an intent and two icons.
        client.installService("7", credentials, results::add, "Installing", "Please wait", "Failed", "Try again",
                "Installed", "Ready", new Intent(Intent.ACTION_MAIN), R.drawable.ic_wallet, R.drawable.ic_wallet, 0);

        assertEquals(EmbeddedInstallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // results::add collects every code handed to the callback; exactly one is expected, the
        // wallet's rooted-phone code.
        assertEquals(List.of(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode()), results);
    }
}
