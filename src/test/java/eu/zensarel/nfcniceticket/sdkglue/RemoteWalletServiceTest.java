/*
 * Checks the SDK's remote wallet client under Robolectric in two phases. First no wallet package
 * is installed, and getServicesList is refused with the not-installed code. Then a package is
 * registered and a same-process binder is handed to any bind request for the wallet's component. A
 * dynamic proxy plays the remote ticketing interface: it records each call's arguments and returns
 * a fixed JSON service list for getLocalized. The client must connect and the main looper must be
 * idled before the second call, because the connection callback is delivered on the main thread.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.remote.RemoteTicketingService;
import app.remote.RemoteWalletService;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the SDK's client binds to the wallet application's remote service and parses its answers. */
@RunWith(RobolectricTestRunner.class)
public class RemoteWalletServiceTest {

    @Test
    public void bindsToTheWalletAndTurnsItsServiceListIntoAResult() {
        Application app = ApplicationProvider.getApplicationContext();
        RemoteWalletService client = new RemoteWalletService(app, "", "fr");
        CallerCredentials credentials = new CallerCredentials();
        // No wallet application on the phone: the call is refused without binding.
        assertEquals(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode(),
                client.getServicesList(0, "fr", credentials).getExecutionCode());

        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "eu.zensarel.walletapplication";
        // Registering a package under this name is what moves the client from the not-installed
        // refusal to a bind attempt; it must match the package in the component name below.
        shadowOf(app.getPackageManager()).installPackage(wallet);
        // The wallet's service answers in the same process: a binder carrying the interface.
        List<Object[]> calls = new ArrayList<>();
        RemoteTicketingService remote = (RemoteTicketingService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RemoteTicketingService.class}, (proxy, method, args) -> {
                    calls.add(args);
                    // Every other method on the proxy returns null; the JSON carries executionCode
                    // 0 and one service named Transit, which the assertions read back from the
                    // parsed result.
                    return method.getName().equals("getLocalized")
                            ? "{\"executionCode\":0,\"serviceList\":[{\"serviceId\":\"7\",\"name\":\"Transit\",\"status\":1}]}" : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface with this descriptor return the proxy itself,
        // so the client gets it directly in the same process instead of going through a parcel.
        binder.attachInterface((IInterface) remote, "eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteService"), binder);

        client.connectService();
        // Running the queued main-thread work delivers the connection; without this idle the
        // second getServicesList would still find the client unbound.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceListReturnedData services = client.getServicesList(0, "fr", credentials);

        assertEquals(0, services.getExecutionCode());
        assertEquals("Transit", services.getServiceList()[0].name);
        // The first recorded call's second argument is the language passed to getServicesList, so
        // this shows the client forwards it to the remote method.
        assertEquals("fr", calls.get(0)[1]);
    }
}
