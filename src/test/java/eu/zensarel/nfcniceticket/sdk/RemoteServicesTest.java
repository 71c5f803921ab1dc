/*
 * Runs each of the three older remote services in-process, wraps the binder from onBind in that
 * version's own proxy class, and checks that a value written through the proxy is read back
 * through it. The proxies come from three packages and name their write and read calls
 * differently. In every version the data is the same triple: session id, JSON value and language.
 */
package eu.zensarel.nfcniceticket.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;
import eu.zensarel.sdkticketing.RemoteService;
import eu.zensarel.sdkticketing.RemoteServicev2;
import eu.zensarel.sdkticketing.RemoteServicev3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: each bound remote service answers a client's calls, sent over its binder as parcels, with the SDK's stored data. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {

    @Test
    public void remoteServiceStoresAndReadsBackTheClientsValue() throws Exception {
        Intent intent = new Intent("aidlRemoteService");
        // Calling onBind on a Robolectric-created service gives the real binder without a service
        // connection. The proxy then sends each call as a binder transaction.
        IBinder binder = Robolectric.buildService(RemoteService.class, intent).create().get().onBind(intent);
        app.remote.RemoteServiceProxy client = new app.remote.RemoteServiceProxy(binder);

        client.sendUpdate("session-1", "{\"user\":\"ana\"}", "fr");

        assertEquals("{\"user\":\"ana\"}", client.queryStatus("session-1", "fr"));
        // A session that was never written reads back as an empty string, not null.
        assertEquals("", client.queryStatus("unknown", "fr"));
    }

    @Test
    public void remoteServiceV2StoresAndReadsBackTheClientsValue() throws Exception {
        Intent intent = new Intent("aidlRemoteServicev2");
        IBinder binder = Robolectric.buildService(RemoteServicev2.class, intent).create().get().onBind(intent);
        app.ticketing.ipc.RemoteServiceProxy client = new app.ticketing.ipc.RemoteServiceProxy(binder);

        client.updateOrder("session-2", "{\"user\":\"ben\"}", "fr");

        // The read uses the same session and language as the write. The method names differ from
        // RemoteService's, but the round trip is the same.
        assertEquals("{\"user\":\"ben\"}", client.fetchTariffs("session-2", "fr"));
    }

    @Test
    public void remoteServiceV3StoresAndReadsBackTheClientsValue() throws Exception {
        Intent intent = new Intent("aidlRemoteServicev3");
        IBinder binder = Robolectric.buildService(RemoteServicev3.class, intent).create().get().onBind(intent);
        remote.ipc.RemoteServiceProxy client = new remote.ipc.RemoteServiceProxy(binder);

        client.cancelTicket("session-3", "{\"user\":\"cleo\"}", "fr");

        // The v3 proxy's write and read pair follows the same session-then-language pattern as the
        // other two versions.
        assertEquals("{\"user\":\"cleo\"}", client.lookupTicket("session-3", "fr"));
    }
}
