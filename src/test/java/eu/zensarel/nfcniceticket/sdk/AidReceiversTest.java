/*
 * Saves a master file with one HCE service and application under a single AID, then sends the
 * boot-completed and package-replaced broadcasts. After each, it checks that the receivers
 * registered that AID and its 20-character prefix for the HCE service component. The
 * RecordingCardEmulation shadow replaces CardEmulation's AID calls and records them in the static
 * registered map, which the test reads. After each test, clear() resets the static state that
 * NfcAdapter and CardEmulation cache, empties the map and removes the device key store.
 */
package eu.zensarel.nfcniceticket.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcCardEmulation;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;
import card.model.DfDescriptor;
import com.google.gson.Gson;
import keystore.DeviceKeyStore;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 5, receivers: after a reboot and after a reinstall, Android's broadcast reaches the manifest's
 * receivers, which register the stored ticket's AIDs for the app's HCE service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AidReceiversTest.RecordingCardEmulation.class)
public class AidReceiversTest {
    /**
     * Keyed by service component and shared between the shadow and the test; it is emptied before
     * each broadcast and after each test.
     */
    public static final Map<ComponentName, List<String>> registered = new HashMap<>();

    /** Robolectric 4.18.1 answers registerAidsForService false and getAidsForService null without a service. */
    @Implements(CardEmulation.class)
    public static class RecordingCardEmulation {
        @Implementation
        protected boolean registerAidsForService(ComponentName service, String category, List<String> aids) {
            // A copy is stored, so later changes to the caller's list do not alter the record; a
            // second registration for the same service replaces the first.
            registered.put(service, new ArrayList<>(aids));
            return true;
        }

        @Implementation
        protected List<String> getAidsForService(ComponentName service, String category) {
            // Returns null for a service that was never registered.
            return registered.get(service);
        }
    }

    static final String AID = "A000000404012509010154495A590000";

    @After
    public void clear() {
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sCardEmulationService", null);
        registered.clear();
        // CardEmulation caches its instances and an initialised flag in static fields; resetting
        // both makes the next getInstance build afresh against the next test's service.
        ReflectionHelpers.setStaticField(CardEmulation.class, "sCardEmus", new HashMap<>());
        ReflectionHelpers.setStaticField(CardEmulation.class, "sIsInitialized", false);
        // Pairs with install() in the test, so no key store is left for later tests.
        DeviceKeyStore.uninstall();
    }

    @Test
    public void bootAndReinstallRegisterTheStoredAidsForTheHceService() {
        Application app = ApplicationProvider.getApplicationContext();
        DeviceKeyStore.install();
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        // One application file under the AID, its descriptor parsed from JSON so that only lid is
        // set.
        files.put(AID, new HceApplicationFile("", AID, "", new Gson().fromJson("{\"lid\":\"2000\"}", DfDescriptor.class)));
        HashMap<String, HceService> services = new HashMap<>();
        services.put(AID, new HceService(AID, 5, "FFFF000012345678", "FFFF", files));
        // Saved to the app's storage before any broadcast, since the receivers register what is
        // stored.
        new HceMasterFile(services).save(app);

        // CardEmulation.getInstance throws UnsupportedOperationException unless the device reports
        // the host card emulation feature, hence both settings.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        // getInstance needs the device's service; RecordingCardEmulation keeps what is registered
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sCardEmulationService", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {INfcCardEmulation.class}, (proxy, method, args) -> null));
        // The key of the expected registration; the name must match the component the receivers
        // register for.
        ComponentName hce = new ComponentName(app, "eu.zensarel.sselib.services.HceService");

        // The package-replaced broadcast is addressed to this app's package, as Android sends it
        // only to the replaced app; both broadcasts must lead to the same registration.
        for (Intent sent : new Intent[] {new Intent(Intent.ACTION_BOOT_COMPLETED),
                new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName())}) {
            // Emptied per broadcast, so the second check cannot pass on what the first registered.
            registered.clear();
            app.sendBroadcast(sent);
            shadowOf(Looper.getMainLooper()).idle();
            // The action is the failure message, naming the broadcast that failed. The expected
            // list is the full 32-character AID followed by its first 20 characters, in that
            // order.
            assertEquals(sent.getAction(), Arrays.asList(AID, AID.substring(0, 20)), registered.get(hce));
        }
    }
}
