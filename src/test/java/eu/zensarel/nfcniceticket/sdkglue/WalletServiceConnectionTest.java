package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.remote.WalletServiceConnection;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.user.domain.entities.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the version-4 client binds to the wallet's RemoteServicev4 and turns its answers into results. */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceConnectionTest {

    @Test
    public void clientBoundToTheV4ServiceKeepsItsUserAndReadsTheServicesAnswers() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "eu.zensarel.walletapplication";
        shadowOf(app.getPackageManager()).installPackage(wallet);
        Intent bind = new Intent("aidlRemoteServicev4");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteServicev4"),
                Robolectric.buildService(RemoteServicev4.class, bind).create().get().onBind(bind));
        WalletServiceConnection client = new WalletServiceConnection(app, "", "fr");
        client.bindRemoteService();
        shadowOf(Looper.getMainLooper()).idle();

        User user = new User();
        user.setEmail("ana@example.org");
        client.storeUserData(user);
        assertEquals("ana@example.org", client.getUserData().getEmail());

        // A root manager on the phone: the wallet refuses, and the client hands on its code.
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(rootManager);
        assertEquals(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode(),
                client.getTariffList("7", new CallerCredentials(null, null, null, "rider", "pw", "pp", "1.0")).executionCode);
    }
}
