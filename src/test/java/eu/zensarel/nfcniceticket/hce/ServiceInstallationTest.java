/*
 * Runs the pass library's service management against a local GsnfcServer, whose address goes into
 * the gsnfc.url property before each test and which is stopped after it. One test sets
 * credentials, checks that listing services succeeds, registers the phone's secure element and
 * gives the server a pending action. It then expects prepareApplication to move service 1 from
 * personalised to invalidated. The other test reads the required user information flags, expecting
 * e-mail to be required and SMS not.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.HMPAPI.HMPSSEManagement;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.RequiredUserInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

import fr.ask.hcelib.cInterfaceSSE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soap.GsnfcServer;

/** The pass library's service installation, reached as prepareApplication reaches it for the gsnfc service's pending action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
public class ServiceInstallationTest {
    private final GsnfcServer server = new GsnfcServer();

    @Before
    public void start() throws Exception {
        // The current property value, null if unset, goes into server.start. The address it
        // returns is written back, so library code that reads gsnfc.url reaches this server.
        System.setProperty("gsnfc.url", server.start(System.getProperty("gsnfc.url")));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pendingInvalidationInvalidatesTheInstalledService() {
        Context context = ApplicationProvider.getApplicationContext();
        server.services.put("1", "ServicePerso");
        HMPSSEManagement sse = new HMPSSEManagement(context);
        sse.setCredentials("rider@example.org", "s3cret", "phrase", "fr", "1.0");
        // The list call must return code 0 before any preparation is tried, so a failing setup
        // stops the test here.
        assertEquals(0, sse.getServiceList(1, "fr").executionData.executionCode);
        // the SSE of this phone is registered, as installSSE leaves it
        MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.REGISTRATION, new String[] {"I1", "C1"}, null);
        // This pending action value on the server is what leads prepareApplication to the
        // invalidation checked below.
        server.pendingAction = 3;

        ReturnedData result = new HMPServiceManagement(context).prepareApplication(1, "fr", 0);

        // The library's message is the assertion text, so a non-zero code comes with its reason.
        assertEquals(result.message, 0, result.executionCode);
        assertEquals("ServiceInvalidation", server.services.get("1"));
    }

    @Test
    public void requiredUserInformationCarriesTheFieldFlags() {
        Context context = ApplicationProvider.getApplicationContext();
        new HMPSSEManagement(context).setCredentials("rider@example.org", "s3cret", "phrase", "fr", "1.0");

        RequiredUserInformationReturnedData result = new HMPServiceManagement(context).getRequiredUserInformation(1, "fr", true);

        assertEquals(0, result.executionData.executionCode);
        assertTrue(result.requiredInformation.emailRequired);
        assertFalse(result.requiredInformation.SMSInfoRequired);
    }
}
