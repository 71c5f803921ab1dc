/*
 * Sets up and tears down what the payment tests need around the SDK. start launches the server
 * once per class and points the SDK, card emulation and payment static URLs at it, with service 7.
 * connect, run per test, writes a master file holding service 7's card application. It then resets
 * and re-initialises the card emulation and ticketing singletons, stores the login, and swaps
 * ServiceConnector.service for a wallet connection while keeping the app's client. disconnect
 * undoes that. connect needs start to have run and must be paired with disconnect, because
 * everything it touches is static.
 */
package eu.zensarel.nfcniceticket.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;
import app.dto.Service2;
import app.maptoken.SecurePrefs;
import app.nfc.SecureElementService;
import app.repo.TicketingCore;
import com.google.gson.JsonObject;
import keystore.DeviceKeyStore;
import java.lang.reflect.Field;
import java.util.HashMap;
import app.remote.WalletServiceConnection;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.ZensaRelService;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import sdk.SdkBackendServer;

/**
 * The payment tests' back end: the SDK's calls go to the wallet's v4 service (this app's
 * RemoteServicev4, as the wallet runs it), logged in as "rider" on service 7, and from there to
 * the back end's stand-in, whose payments are unpaid until a test sets paid. Service 7 is installed
 * on the phone (its card emulation service in the master file, with a token valid until 2099).
 */
public final class PaymentBackEnd {
    public static final SdkBackendServer server = new SdkBackendServer();
    /**
     * The application id that service 7 is registered under; it keys the master file entries, the
     * service files and the server's service.
     */
    static final String AID = "315449432E494341";
    /**
     * The SDK client that was in place before connect; disconnect puts it back.
     */
    private static ZensaRelService appsClient;

    public static void start() throws Exception {
        System.setProperty("sdk.server.url", server.start());
        // Applications that start while this is set use service 7; stop clears it.
        System.setProperty("sdk.service.id", "7");
        // The card emulation's personalisation host has no stand-in: it goes to this one, which does not serve it.
        System.setProperty("hce.server.url", System.getProperty("sdk.server.url"));
        // So do the card payment SDK's static files (its BIN range file).
        System.setProperty("payment.static.eu.url", System.getProperty("sdk.server.url"));
        JsonObject service = new JsonObject();
        service.addProperty("service-id", "7");
        service.addProperty("aid", AID);
        // The server answers for service 7 with this aid.
        server.services.put("7", service);
    }

    /** Stops the stand-in; later test classes' Applications start without this one's service id. */
    public static void stop() {
        server.stop();
        System.clearProperty("sdk.service.id");
    }

    /**
     * Sets HceMasterFile's static instance field to null by reflection, so an object held from
     * before cannot mask a file saved since.
     */
    static void forgetLoadedMasterFile() throws Exception {
        Field instance = HceMasterFile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void connect() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Installed before anything reads keys; disconnect uninstalls it.
        DeviceKeyStore.install();
        HashMap<String, HceService> services = new HashMap<>();
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        files.put(AID, new HceApplicationFile("", AID, "", null));
        services.put(AID, new HceService(AID, 2, "FFFF000012345678", "FFFF", files));
        // Saves the master file for service 7, then drops any loaded copy so the services read the
        // new file.
        new HceMasterFile(services).save(app);
        forgetLoadedMasterFile();
        // The card emulation's client of an earlier test holds that test's application (and files).
        SecureElementService.client = null;
        SecureElementService.Companion.initialize(app);
        TicketingCore.Companion.init(app);
        // Registers service 7 under the same aid and with the same value as the master file's
        // service entry.
        TicketingCore.Companion.getInstance().getServiceRepository().saveService(new Service2("7", AID, "Transit", "Buses", "", "", "FFFF000012345678"));
        RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(app);
        // Clears the manager's held Gson Retrofit instance after setting it up for this app.
        RetrofitManager.Companion.getInstance().setGsonRetrofit(null);
        // Robolectric has no Android keystore for the encrypted store: the stored login sits in plain preferences.
        SecurePrefs.prefs = app.getSharedPreferences("secure-prefs-test", 0);
        SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", "rider");
        // Connects to the wallet's v4 service through WalletServiceConnectionTest's helper, after
        // the login "rider" has been stored above.
        WalletServiceConnection client = eu.zensarel.nfcniceticket.sdkglue.WalletServiceConnectionTest.connectToTheWallet(app, "");
        // Keeps the app's own client so disconnect can restore it.
        appsClient = ServiceConnector.service;
        ServiceConnector.service = client;
    }

    /** Gives later tests of this sandbox the app's own client back, and the stand-in its unpaid state. */
    public static void disconnect() throws Exception {
        // Guarded, so a disconnect without a prior connect leaves the current client alone.
        if (appsClient != null) ServiceConnector.service = appsClient;
        appsClient = null;
        SecurePrefs.prefs = null;
        server.paid = false;
        server.orders.clear();
        server.loads.clear();
        forgetLoadedMasterFile();
        DeviceKeyStore.uninstall();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 s. A timeout returns silently, and the
        // caller's assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
