/*
 * Binds RemoteServicev2 and RemoteServicev4 in-process, registers counting callbacks for sessions
 * through each version's proxy, and fires the validation broadcast. counting and
 * broadcastValidation hold the shared steps: a callback that bumps a counter, and a broadcast
 * followed by idling the main looper so the receivers have run before counts are read. The tests
 * check that a callback is reached once, stops after its session is removed, and that one callback
 * throwing DeadObjectException does not stop the others.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.remote.EmulatedCardUpdateStub;
import eu.zensarel.sdkticketing.RemoteServicev2;
import eu.zensarel.sdkticketing.RemoteServicev4;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the v2 and v4 services' event receivers (RemoteV2EventReceiver, RemoteV4EventReceiver) fan a validation broadcast out to the clients registered over the binder. */
@RunWith(RobolectricTestRunner.class)
public class RemoteEventReceiversTest {

    /**
     * Each update increments the counter the test passed in, so the test reads delivery counts
     * from it afterwards.
     */
    private static EmulatedCardUpdateStub counting(AtomicInteger updates) {
        return new EmulatedCardUpdateStub() {
            @Override
            public void onEmulatedCardUpdated() {
                updates.incrementAndGet();
            }
        };
    }

    /**
     * Sends the broadcast from the application context, the same way a validation would.
     */
    private static void broadcastValidation() {
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent("VALIDATION_PROCESS_BROADCAST_ACTION"));
        // Idling drains the main looper's queue. Without it the broadcast is still pending and the
        // counters are unchanged.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validationBroadcastReachesTheClientOfTheV2Service() throws Exception {
        Intent bind = new Intent("aidlRemoteServicev2");
        app.ticketing.ipc.RemoteServiceProxy client = new app.ticketing.ipc.RemoteServiceProxy(
                Robolectric.buildService(RemoteServicev2.class, bind).create().get().onBind(bind));
        AtomicInteger updates = new AtomicInteger();
        // The v2 proxy registers the callback with bindListener under session-2.
        client.bindListener("session-2", counting(updates));

        broadcastValidation();
        // One broadcast reaches the v2 client exactly once.
        assertEquals(1, updates.get());

        // cancelSession removes session-2's callback, so the second broadcast leaves the count at
        // 1.
        client.cancelSession("session-2");
        broadcastValidation();
        assertEquals(1, updates.get());
    }

    /** Whichever of the clients is told first has died; the others count the update. */
    private static EmulatedCardUpdateStub deadIfToldFirst(AtomicInteger told, AtomicInteger updates) {
        return new EmulatedCardUpdateStub() {
            @Override
            public void onEmulatedCardUpdated() throws android.os.RemoteException {
                // told counts every callback invoked, while updates counts only those that did not
                // throw. The first callback told, whichever session it belongs to, throws
                // DeadObjectException, a RemoteException subclass.
                if (told.getAndIncrement() == 0) throw new android.os.DeadObjectException();
                updates.incrementAndGet();
            }
        };
    }

    @Test
    public void aClientWhoseProcessDiedKeepsNoOtherClientOfTheV2ServiceFromTheUpdate() throws Exception {
        Intent bind = new Intent("aidlRemoteServicev2");
        app.ticketing.ipc.RemoteServiceProxy client = new app.ticketing.ipc.RemoteServiceProxy(
                Robolectric.buildService(RemoteServicev2.class, bind).create().get().onBind(bind));
        AtomicInteger told = new AtomicInteger();
        AtomicInteger updates = new AtomicInteger();
        client.bindListener("session-a", deadIfToldFirst(told, updates));
        // Two sessions on the same service, each with its own stub but sharing both counters. The
        // test does not depend on the order they are told in.
        client.bindListener("session-b", deadIfToldFirst(told, updates));

        broadcastValidation();
        // Both callbacks were invoked even though the first threw, and one update was counted, so
        // delivery continued past the failed client.
        assertEquals(2, told.get());
        assertEquals(1, updates.get());
    }

    @Test
    public void validationBroadcastReachesTheClientOfTheV4Service() throws Exception {
        Intent bind = new Intent("aidlRemoteServicev4");
        aidl.RemoteServiceProxy client = new aidl.RemoteServiceProxy(
                Robolectric.buildService(RemoteServicev4.class, bind).create().get().onBind(bind));
        AtomicInteger updates = new AtomicInteger();
        // The v4 proxy registers under the session with
        // registerBroadcastReceiverCheckApplicationInstalled and removes it with the matching
        // unRegister call below.
        client.registerBroadcastReceiverCheckApplicationInstalled("session-4", counting(updates));

        broadcastValidation();
        assertEquals(1, updates.get());

        client.unRegisterBroadcastReceiverCheckApplicationInstalled("session-4");
        broadcastValidation();
        assertEquals(1, updates.get());
    }
}
