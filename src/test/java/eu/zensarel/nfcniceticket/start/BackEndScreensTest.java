/*
 * Runs app screens against one local back end shared by the whole class, whose address reaches the
 * SDK through a system property. Before each test the SDK's Retrofit is set up again so requests
 * go to this server. After each test the SDK's static service client is put back. Each test fills
 * the server's maps, opens a screen with Robolectric and waits for its view model state. It then
 * searches the Compose semantics tree or the view tree for the expected text. Two tests send the
 * SDK's calls through a wallet client bound by the v4 connection test's helper.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import app.maptoken.SecurePrefs;
import app.remote.GatewayConfigs;
import app.remote.WalletServiceConnection;
import app.splash.SplashLoadingState;
import app.ticketing2.TicketSdkClient;
import app.repo.TicketingCore;
import app.update.UpdateApplicationState;
import com.google.gson.JsonObject;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.rgpd.RGPDComponentActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.wallet.WalletApplicationUpdateComponentActivity;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.ZensaRelService;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;
import wallet.prefs.WalletPrefs;
import walletupdate.WalletUpdateState;

/** Jobs 1, 4 and 6: the back end's update answer and its personal data address reach the screens. */
@RunWith(RobolectricTestRunner.class)
public class BackEndScreensTest {
    private static final SdkBackendServer server = new SdkBackendServer();
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Captured when the test instance is created, before any test swaps in a bound client, so the
     * after-hook can restore it.
     */
    private final ZensaRelService appsClient = ServiceConnector.service;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // The property is set once for the class; the before-hook then makes the SDK's Retrofit
        // pick up this address.
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    /** The SDK keeps the Retrofit built for an earlier test class's back end: it is built again for this one. */
    @Before
    public void pointTheSdkAtThisBackEnd() {
        RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(app);
        RetrofitManager.Companion.getInstance().setGsonRetrofit(null);
    }

    /** Later tests in this sandbox get the client the app made, not the one bound here. */
    @After
    public void restoreTheAppsClient() {
        ServiceConnector.service = appsClient;
    }

    private static boolean showsText(SemanticsNode node, String text) {
        // getOrElseNullable gives null when the node has no text property, so such nodes fall
        // through to their children.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))) return true;
        // Depth-first over unmerged children: a match anywhere below counts, and a leaf without
        // the text gives false.
        return node.getChildren().stream().anyMatch(child -> showsText(child, text));
    }

    private static TextView findTextView(View view) {
        // Returns the first TextView in depth-first order, or null when the tree has none; callers
        // use the result without a null check.
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The SDK's calls go to the wallet's v4 service, bound as the app's v4 client binds it. */
    private void connectToTheWallet() throws Exception {
        WalletServiceConnection client = eu.zensarel.nfcniceticket.sdkglue.WalletServiceConnectionTest.connectToTheWallet(app, "");
        // The static ServiceConnector.service now points at the bound client; the after-hook puts
        // the app's own client back.
        ServiceConnector.service = client;
    }

    /** The back end holds a forced update for this version: the launcher opens the update screen, which asks the user to update. */
    @Test
    public void updateHeldByTheBackEndShowsTheUpdateScreen() throws Exception {
        // The server answers 1 for version 3.0.16, which this test expects the app to treat as a
        // forced update of the front application.
        server.versionResults.put("3.0.16", 1);
        // The tutorial flag is set so the next activity the splash starts can be checked against
        // the update screen.
        new WalletPrefs(app).prefs.edit().putBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", true).commit();
        SplashscreenComponentActivity splash = Robolectric.buildActivity(SplashscreenComponentActivity.class).setup().get();
        // Waits until the splash view model has left LOADING and its loading flag is cleared; only
        // then has it started its next activity.
        UpdateAndErrorTest.await(() -> splash.getViewModel().state.getValue() != SplashLoadingState.LOADING && !splash.getViewModel()._isLoading.getValue());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FrontApplicationUpdateComponentActivity.class.getName(), next.getComponent().getClassName());

        // Building the update screen from the captured intent passes on whatever extras the splash
        // set.
        FrontApplicationUpdateComponentActivity screen = Robolectric.buildActivity(FrontApplicationUpdateComponentActivity.class, next).setup().get();
        UpdateAndErrorTest.await(() -> screen.getViewModel().state.getValue() == UpdateApplicationState.FORCE_UPDATE);
        assertFalse(screen.isFinishing());
        // The content view's first child's first child is taken as the Compose host; the cast
        // fails if that nesting changes.
        RootForTest root = (RootForTest) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(showsText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), screen.getString(R.string.update_required_application)));
    }

    /** The personal data screen reads the service's context through the wallet's bound v4 service and shows its RGPD address. */
    @Test
    public void rgpdScreenShowsTheServiceContextReadThroughTheWallet() throws Exception {
        JsonObject info = new JsonObject();
        // The service id goes in as a number here, while the server's map is keyed by the string
        // 7.
        info.addProperty("service-id", 7);
        info.addProperty("rgpd-url", "https://rgpd.example.org/7");
        server.serviceInfo.put("7", info);
        // Robolectric has no Android keystore for the encrypted store: the stored login sits in plain preferences.
        SecurePrefs.prefs = app.getSharedPreferences("secure-prefs-test", 0);
        SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", "rider");
        // Service id 7 makes the screen ask for the entry put in the server's map above.
        TicketSdkClient.instance.sdkServiceInstance.setServiceId("7");
        connectToTheWallet();
        // The finally clears SecurePrefs.prefs so later tests do not keep these plain preferences.
        try {
            RGPDComponentActivity screen = Robolectric.buildActivity(RGPDComponentActivity.class).setup().get();
            // rgpdUrl stays null until the context has been fetched through the wallet.
            UpdateAndErrorTest.await(() -> screen.getViewModel().state.getValue().rgpdUrl != null);
            TextView shown = findTextView(screen.findViewById(android.R.id.content));
            // findTextView returns the first TextView, so the address must be in that one;
            // contains allows text around it.
            assertTrue(shown.getText().toString().contains("https://rgpd.example.org/7"));
            // The wallet keeps the context it fetched.
            assertEquals("https://rgpd.example.org/7", TicketingCore.Companion.getInstance().getServiceContext(7).rgpdUrl);
        } finally {
            SecurePrefs.prefs = null;
        }
    }

    /** The back end holds a wallet update for the SDK's version: the wallet update screen, asking through the wallet's service, shows it. */
    @Test
    public void walletUpdateHeldByTheBackEndShowsTheWalletUpdateScreen() throws Exception {
        // The key is the gateway's default version name rather than the app's version, and 2 is
        // the answer this test expects to become a forced wallet update.
        server.versionResults.put(GatewayConfigs.DEFAULT_CONFIG.versionName, 2);
        connectToTheWallet();
        WalletApplicationUpdateComponentActivity screen = Robolectric.buildActivity(WalletApplicationUpdateComponentActivity.class).setup().get();
        UpdateAndErrorTest.await(() -> screen.getViewModel().state.getValue() == WalletUpdateState.FORCE_UPDATE);
        // The screen stays open to ask for the update instead of finishing.
        assertFalse(screen.isFinishing());
        RootForTest root = (RootForTest) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(showsText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), screen.getString(R.string.update_required_wallet)));
    }
}
