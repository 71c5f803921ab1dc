// Stand-in for the wallet app (package eu.zensarel.walletapplication), another app on a phone, which
// the program's SDK client looks up and binds (eu.zensarel.sdkticketing.ServiceConnector,
// app.remote.WalletServiceConnection): the package and its version-4 service on the phone's package
// manager, and that service's binder, which the program's own RemoteServicev4 gives (the wallet runs
// the same SDK). Set up by the start command (StartProgram) before the Application, and by the tests.
package walletapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import eu.zensarel.sdkticketing.RemoteServicev4;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

public final class WalletApp {
    public static final ComponentName SERVICE =
            new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteServicev4");

    private WalletApp() {
    }

    /** Installs the wallet and its v4 service on the phone (Robolectric keeps one package list, so this may run before the Application). */
    public static void install() throws Exception {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = SERVICE.getPackageName();
        ShadowPackageManager phone = new ShadowPackageManager();
        phone.installPackage(wallet);
        phone.addServiceIfNotPresent(SERVICE);
        phone.addIntentFilterForService(SERVICE, new IntentFilter("aidlRemoteServicev4"));
    }

    /** Lets the app bind the wallet's v4 service, started as the phone starts it. */
    public static void bind(Application app) {
        Intent intent = new Intent("aidlRemoteServicev4").setComponent(SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE,
                Robolectric.buildService(RemoteServicev4.class, intent).create().get().onBind(intent));
    }
}
