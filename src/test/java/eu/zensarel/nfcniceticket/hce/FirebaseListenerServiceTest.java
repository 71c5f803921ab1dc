/*
 * Builds the pass library's messaging service with MainApp as the application, hands it one data
 * message and checks that a log line carries the message's payload. Robolectric captures every log
 * call, and the test scans those captured lines.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertTrue;

import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.HMPAPI.FirebaseListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A push message handed to the pass library's messaging service as Firebase hands it: its payload is logged, nothing else. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
public class FirebaseListenerServiceTest {
    @Test
    public void pushMessagePayloadIsLogged() {
        // create() runs the service's onCreate, so the instance is in the state in which the
        // system would deliver messages to it.
        FirebaseListenerService service = Robolectric.buildService(FirebaseListenerService.class).create().get();

        // The builder's argument is the destination. The single data entry makes getData() print
        // as {action=update}, the map's toString form that the expected log line contains.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "update").build());

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each captured message is compared exactly. The |= keeps the flag set once any line
            // matches, so the order and number of other log lines do not matter.
            logged |= item.msg.equals("firebaseMessagingService : remoteMessage.getData() = {action=update}");
        }
        assertTrue(logged);
    }
}
