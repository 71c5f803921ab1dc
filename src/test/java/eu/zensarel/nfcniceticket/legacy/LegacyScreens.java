/*
 * Shared setup for the older screens' Robolectric tests. The static block runs once per process:
 * it reserves a free loopback port and sets it as the pass library's SOAP address before any test
 * reads that address. nfcOn makes the shadowed phone report NFC as present and enabled. await runs
 * the main looper while background tasks finish. tariff and remaining build the library's tariff
 * and info objects.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.PaymentMethod;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** What the older screens' tests share: the phone's NFC, waiting on their background tasks, a tariff. */
final class LegacyScreens {
    /**
     * Ticket description markup. LegacyStartTest serves it as a tariff's Description and checks
     * that its LongDesc text appears on the tariff information screen.
     */
    static final String DESCRIPTION = "<xml><Ticket><ShortDesc><Title></Title><Text>Valid on the whole network</Text></ShortDesc>"
            + "<LongDesc><Title></Title><Text>Transfers within 74 minutes</Text></LongDesc>"
            + "<ASPolicy><Title></Title><Text>NOT REFUNDABLE</Text></ASPolicy></Ticket></xml>";

    static {
        // The pass library reads its SOAP address once per process: the stand-in's, on a port kept for it.
        if (System.getProperty("gsnfc.url") == null) {
            // Port 0 lets the system choose a free loopback port. The socket closes at the end of
            // the try, so only the port number remains, for the test server to bind later through
            // GsnfcServer.start.
            try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                System.setProperty("gsnfc.url", "http://127.0.0.1:" + socket.getLocalPort() + "/gsnfc/services/soap");
            } catch (IOException e) {
                // If no port can be reserved, class initialisation fails, and so does every test
                // that touches LegacyScreens.
                throw new IllegalStateException(e);
            }
        }
    }

    private LegacyScreens() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The phone has NFC and it is on, as the screens' checkNFC requires. */
    static void nfcOn() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(true);
    }

    /** Runs the main looper until done (background tasks post their results there). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 s. When the limit is reached it returns
        // without failing, so the caller's next assertion reports the state.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle delivers results posted during the last round, or already there when done
        // was true at the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 10-trip tariff at 4.50 EUR payable by card (5) or QuaviVia (3). */
    static Tariff tariff() {
        TariffElement element = new TariffElement("12", "10 trips", DESCRIPTION, null, 10, 1, 0, false, 1, 1);
        return new Tariff(element, 4.5, "EUR", true, false, new PaymentMethod[] {
                new PaymentMethod("5", "Credit card", null, null, null, null),
                new PaymentMethod("3", "QuaviVia", null, null, null, null)}, 1);
    }

    /**
     * Builds the library's remaining_tickets info element with the count as decimal text;
     * remaining(7) gives the value "7".
     */
    static InfoElement remaining(int trips) {
        return new InfoElement("remaining_tickets", String.valueOf(trips));
    }
}
