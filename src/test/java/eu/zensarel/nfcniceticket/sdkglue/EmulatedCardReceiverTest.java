/*
 * Binds RemoteService and RemoteServicev3 in-process, subscribes a counting EmulatedCardUpdateStub
 * for a session through each proxy, and sends the validation broadcast from the application. Each
 * broadcast is followed by idling the main looper, because the counter only changes once the
 * queued delivery is processed. The first test also clears the session and shows that a second
 * broadcast no longer reaches the callback.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.remote.EmulatedCardUpdateStub;
import app.remote.RemoteServiceProxy;
import eu.zensarel.sdkticketing.RemoteService;
import eu.zensarel.sdkticketing.RemoteServicev3;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the remote services' card receivers (RemoteService's, v3's) tell each client subscribed over the binder that a validation changed its card. */
@RunWith(RobolectricTestRunner.class)
public class EmulatedCardReceiverTest {

    @Test
    public void validationBroadcastReachesTheSubscribedClientUntilItsSessionIsCleared() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent bind = new Intent("aidlRemoteService");
        RemoteServiceProxy client = new RemoteServiceProxy(
                Robolectric.buildService(RemoteService.class, bind).create().get().onBind(bind));
        // The anonymous stub can only capture effectively final variables, so the counter lives in
        // an AtomicInteger it can increment.
        AtomicInteger updates = new AtomicInteger();
        // The stub is sent through the proxy, so the service calls back into onEmulatedCardUpdated
        // when its receiver fires.
        client.subscribeEvents("session-1", new EmulatedCardUpdateStub() {
            @Override
            public void onEmulatedCardUpdated() {
                updates.incrementAndGet();
            }
        });

        app.sendBroadcast(new Intent("VALIDATION_PROCESS_BROADCAST_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        // One broadcast produces exactly one callback.
        assertEquals(1, updates.get());

        // clearSession removes session-1's subscription, so the count stays at 1 after the next
        // broadcast.
        client.clearSession("session-1");
        app.sendBroadcast(new Intent("VALIDATION_PROCESS_BROADCAST_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.get());
    }

    @Test
    public void validationBroadcastReachesTheClientSubscribedToTheV3Service() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent bind = new Intent("aidlRemoteServicev3");
        remote.ipc.RemoteServiceProxy client = new remote.ipc.RemoteServiceProxy(
                Robolectric.buildService(RemoteServicev3.class, bind).create().get().onBind(bind));
        AtomicInteger updates = new AtomicInteger();
        // The v3 proxy names its subscribe call registerListener but takes the same app.remote
        // stub type that RemoteService's proxy takes.
        client.registerListener("session-3", new EmulatedCardUpdateStub() {
            @Override
            public void onEmulatedCardUpdated() {
                updates.incrementAndGet();
            }
        });

        app.sendBroadcast(new Intent("VALIDATION_PROCESS_BROADCAST_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        // The v3 service delivers one update for one broadcast, just as RemoteService does.
        assertEquals(1, updates.get());
    }
}
