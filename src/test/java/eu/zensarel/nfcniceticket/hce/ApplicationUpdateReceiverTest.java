/*
 * Checks that when the app receives ACTION_MY_PACKAGE_REPLACED, the AIDs of the pass card are
 * registered for the card service component. Registrations are caught by the
 * AidReceiversTest.RecordingCardEmulation shadow, which stores them in AidReceiversTest.registered
 * keyed by component. The token update that follows the registration calls a local GsnfcServer,
 * started before and stopped after each test, and the recorded registrations are cleared after
 * each test as well. The test turns on NFC hardware and the HCE system feature, and it gives
 * NfcAdapter a card emulation service object before the broadcast.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcCardEmulation;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.cardemulation.HostApduService;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.sdk.AidReceiversTest;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import soap.GsnfcServer;

/**
 * Job 2, application update receiver: after the app is replaced, the pass library registers its
 * card's AIDs for the card service of the secure element library, a card emulation service of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AidReceiversTest.RecordingCardEmulation.class)
public class ApplicationUpdateReceiverTest {
    /**
     * A fresh server per test instance, stopped in clear.
     */
    private final GsnfcServer server = new GsnfcServer();

    @Before
    public void start() throws Exception {
        // the token update that follows the registration asks the gsnfc service
        System.setProperty("gsnfc.url", server.start(System.getProperty("gsnfc.url")));
    }

    @After
    public void clear() {
        server.stop();
        // Empties the registrations recorded by the shadow so the next test starts with none.
        new AidReceiversTest().clear();
    }

    @Test
    public void packageReplacedRegistersThePassAidsForTheCardService() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both the NFC hardware and the HCE feature must be reported, or the card emulation path
        // is not available.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        // Sets NfcAdapter's static card emulation service to a proxy whose every method returns
        // null, so the adapter finds a service object in place.
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sCardEmulationService", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {INfcCardEmulation.class}, (proxy, method, args) -> null));

        // setPackage limits delivery to this app's own receivers; idling the main looper below
        // runs them.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        ComponentName cardService = new ComponentName(app, "fr.ask.hcelib.cCardService");
        // Seven AIDs in this order, all with the same start and each one byte longer than the
        // last: 10, 11, 12 and so on up to 16 bytes.
        assertEquals(Arrays.asList("54494C414D4F32000000", "54494C414D4F3200000000", "54494C414D4F320000000000",
                "54494C414D4F32000000000000", "54494C414D4F3200000000000000", "54494C414D4F320000000000000000",
                "54494C414D4F32000000000000000000"), AidReceiversTest.registered.get(cardService));
        // the component is one of the app's card emulation services, so a device accepts the registration
        assertNotNull(app.getPackageManager().resolveService(
                new Intent(HostApduService.SERVICE_INTERFACE).setComponent(cardService), 0));
    }
}
