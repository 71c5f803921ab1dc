/*
 * Makes the shadow package manager report a wallet package with the v3 service component and
 * routes binds to that component to a hand-written Binder. It then builds SDKServiceManagement and
 * checks that the connector chose RemoteServiceClient. After the client binds and the main looper
 * runs the connection, getServicesList is sent as a transaction that the Binder decodes by hand.
 * The test checks both the mapped result and the exact code and arguments the client sent.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import androidx.test.core.app.ApplicationProvider;
import app.remote.RemoteServiceClient;
import eu.zensarel.sdkticketing.SDKServiceManagement;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: with a wallet exposing the version-3 service, the SDK's management object gets the v3 client, whose calls go over the binder by transaction code. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceClientTest {

    @Test
    public void picksTheV3ClientAndReadsTheServiceListOverTheBinder() {
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName v3 = new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteServicev3");
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = v3.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(wallet);
        // Installing the package does not add its components. addServiceIfNotPresent makes the
        // RemoteServicev3 component resolvable as well.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(v3);
        // The wallet's service in another process: only the parcel reaches it (code 2 reads the service list).
        List<Object> received = new ArrayList<>();
        Binder walletService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface checks the descriptor the client wrote first and throws if it
                // differs.
                data.enforceInterface("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
                received.add(code);
                // Arguments are read in the order the client wrote them, the language string and
                // then the int. Reading them out of order would return wrong values rather than
                // fail.
                received.add(data.readString());
                received.add(data.readInt());
                // As in AIDL replies, the reply starts with the no-exception marker before the
                // JSON result string the client parses.
                reply.writeNoException();
                reply.writeString("{\"executionCode\":0,\"serviceList\":[{\"serviceId\":\"7\",\"name\":\"Transit\",\"status\":1}]}");
                return true;
            }
        };
        // Any bindService to the v3 component now connects to walletService.
        shadowOf(app).setComponentNameAndServiceForBindService(v3, walletService);

        // The client is picked once per process; the application may have picked one already.
        ServiceConnector.service = null;
        // Constructing the management object picks the client, which the next line checks on
        // ServiceConnector.
        SDKServiceManagement management = new SDKServiceManagement(app);
        assertTrue(ServiceConnector.getService() instanceof RemoteServiceClient);
        RemoteServiceClient client = (RemoteServiceClient) ServiceConnector.getService();
        client.bindWalletService();
        // The connection callback is posted to the main looper, and idling runs it, so the client
        // holds the binder before the call.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceListReturnedData services = management.getServicesList(1, "fr");

        assertEquals(0, services.getExecutionCode());
        assertEquals("Transit", services.getServiceList()[0].name);
        // The list holds transaction code 2, language "fr" and the int 1 passed to
        // getServicesList, in the order the Binder read them.
        assertEquals(List.of(2, "fr", 1), received);
    }
}
