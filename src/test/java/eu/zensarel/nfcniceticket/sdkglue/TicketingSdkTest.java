/*
 * Relies on the application's own start-up, which Robolectric runs before the test, so the test
 * calls nothing itself. It checks that the SDK singleton's RCE instance holds this application. It
 * also checks that the first-run flag reads false, both through the SDK and straight from the
 * gateway preferences file.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;
import app.ticketing2.TicketingSdk;
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: at start the application's TicketingSdk initializer hands the SDK its RCE context and clears the first-run flag. */
@RunWith(RobolectricTestRunner.class)
public class TicketingSdkTest {

    @Test
    public void startInitialisesTheSdkAndClearsItsFirstRunFlag() {
        NfcNiceTicketApplication app = ApplicationProvider.getApplicationContext();

        assertSame(app, TicketingSdk.instance.getRceInstance().application);
        assertEquals(Boolean.FALSE, TicketingSdk.instance.readPreferenceFlag());
        // The default of true makes the check fail when the key was never written, not only when
        // it holds true.
        assertEquals(false, app.getSharedPreferences(app.getString(R.string.gateway_preferences_name), 0)
                .getBoolean(ByteArrayHolder.prefFlagKey, true));
    }
}
