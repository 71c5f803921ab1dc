package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.calypso.HamCertificate;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;
import app.maptoken.SecurePrefs;
import app.remote.WalletServiceConnection;
import app.maptoken.HexUtils;
import card.model.DfDescriptor;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import keystore.DeviceKeyStore;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import sdk.SdkBackendServer;

/**
 * Installing a service through the wallet's service registers the phone's secure element with the
 * personalisation server (calypso/sse/sse-registration) before the application's certificates are asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SseRegistrationTest.PlayServicesPresent.class)
public class SseRegistrationTest {
    /** Play services on the phone: its security provider is up to date (Robolectric has no Play services). */
    @Implements(ProviderInstaller.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
            listener.onProviderInstalled();
        }
    }

    static final String AID = "A000000404012509010154495A590000";
    private static final SdkBackendServer server = new SdkBackendServer();
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startStandIn() throws Exception {
        // before the Application is created, which builds the SDK's clients on these addresses
        String url = server.start();
        System.setProperty("sdk.server.url", url);
        System.setProperty("hce.server.url", url);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        System.clearProperty("sdk.server.url");
        System.clearProperty("hce.server.url");
    }

    @Before
    public void start() throws Exception {
        DeviceKeyStore.install();
        // Robolectric has no Android key store for the encrypted store: plain preferences stand in for it
        SecurePrefs.prefs = app.getSharedPreferences("secure-prefs-test", 0);
    }

    @After
    public void stop() {
        SecurePrefs.prefs = null;
        DeviceKeyStore.uninstall();
    }

    @Test
    public void installationRegistersThePhonesSecureElementWithItsKey() throws Exception {
        JsonObject listed = new JsonObject();
        listed.addProperty("service-id", "7");
        listed.addProperty("aid", AID);
        server.services.put("7", listed);
        // the phone's secure element holds the service, not installed yet
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        files.put(AID, new HceApplicationFile("", AID, "", new Gson().fromJson("{\"lid\":\"2000\"}", DfDescriptor.class)));
        HashMap<String, HceService> services = new HashMap<>();
        services.put(AID, new HceService(AID, 0, "FFFF000012345678", "FFFF", files));
        new HceMasterFile(services).save(app);

        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        WalletServiceConnection client = eu.zensarel.nfcniceticket.sdkglue.WalletServiceConnectionTest.connectToTheWallet(app, "");

        List<Integer> results = new CopyOnWriteArrayList<>();
        client.installService("7", new CallerCredentials(null, null, null, "rider", "pw", "pp", "1.0"), results::add,
                "Installing", "Please wait", "Failed", "Try again", "Installed", "Ready", new Intent(Intent.ACTION_MAIN),
                R.drawable.ic_wallet, R.drawable.ic_wallet, 0);
        for (int i = 0; i < 600 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the phone's key, under the customer id that the eligibility check gave the rider
        String phoneKey = SecurePrefs.getString("ENCODED_BYTES_PO_KEY_FOR_REGISTRATION_PHASE", "");
        assertEquals(HexUtils.bytesToHex(phoneKey.getBytes(StandardCharsets.ISO_8859_1)), server.sseKeys.get(server.customerIds.get("rider")));
        assertTrue(SecurePrefs.getBoolean("HAS_SSE_REGISTER_BEEN_DONE_WITH_SUCCESS", false));
        // the application's certificates are not served (they must chain to the app's root key): no installation
        assertEquals(List.of(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()), results);
    }

    /** A certificate whose signature does not verify under the key fails verify, as Certificate.verify promises. */
    @Test(expected = SignatureException.class)
    public void certificateWithAWrongSignatureFailsToVerify() throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        new HamCertificate(new byte[384]).verify(keys.generateKeyPair().getPublic());
    }
}
