/*
 * Tests the older about screen, each time opened from an explicit AboutActivity intent. A back-end
 * test server is started once per class, with its address in sdk.server.url. The first test seeds
 * service info for service 7. It prepares the retrofit manager, secure preferences, the ticket SDK
 * client and ServiceConnector.service, then checks that personal data loads the service's RGPD URL
 * in the web view. Back must first return from that page to the entries, then close the screen,
 * and a finally block restores the connector and preferences. The second test checks the legal
 * mentions panel and that the terms entry starts CGVActivity read-only.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.maptoken.SecurePrefs;
import app.ticketing2.TicketSdkClient;

import com.google.gson.JsonObject;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.sdkglue.WalletServiceConnectionTest;
import eu.zensarel.nfcniceticket.ui.about.AboutActivity;
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.ZensaRelService;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.SdkBackendServer;

/** The older about screen: its entries, the personal data page read from the service context, the legal mentions and Back. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAboutTest {
    /**
     * Static, so one server answers every test in the class and is already running before any
     * screen is opened.
     */
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    private static AboutActivity open() {
        // The intent is built on LegacyScreens.app(), whose shadow later records the activities
        // the screen starts.
        return Robolectric.buildActivity(AboutActivity.class, new Intent(LegacyScreens.app(), AboutActivity.class)).setup().get();
    }

    /** Personal data shows the service's RGPD page, read through the wallet; Back returns to the entries, then closes. */
    @Test
    public void personalDataShowsTheServicesRgpdPageAndBackReturns() throws Exception {
        JsonObject info = new JsonObject();
        // service-id is numeric in the JSON, while the map key and setServiceId use the string 7.
        info.addProperty("service-id", 7);
        info.addProperty("rgpd-url", "https://rgpd.example.org/7");
        server.serviceInfo.put("7", info);
        // Initialises the retrofit manager on the application and sets its Gson retrofit to null
        // before the screen uses it.
        RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(LegacyScreens.app());
        RetrofitManager.Companion.getInstance().setGsonRetrofit(null);
        // Robolectric has no Android keystore for the encrypted store: the stored login sits in plain preferences.
        SecurePrefs.prefs = LegacyScreens.app().getSharedPreferences("secure-prefs-test", 0);
        // The login rider is written into the plain preferences that SecurePrefs now reads.
        SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", "rider");
        // Service 7 matches the key the server's info was stored under, so the page the screen
        // reads is that service's.
        TicketSdkClient.instance.sdkServiceInstance.setServiceId("7");
        ZensaRelService appsClient = ServiceConnector.service;
        // The previous connector is kept in appsClient so that finally can put it back. The wallet
        // connection replaces it for this test only.
        ServiceConnector.service = WalletServiceConnectionTest.connectToTheWallet(LegacyScreens.app(), "");
        try {
            AboutActivity screen = open();
            // The version line shows the screen has bound its views before anything is clicked.
            assertTrue(((TextView) screen.findViewById(R.id.txt_version)).getText().toString().contains("Version "));

            screen.findViewById(R.id.info_personal_data).performClick();
            WebView page = screen.findViewById(R.id.webview);
            // The RGPD URL comes from the server after the click, so the test waits until the web
            // view is visible.
            LegacyScreens.await(() -> page.getVisibility() == View.VISIBLE);
            assertEquals("https://rgpd.example.org/7", shadowOf(page).getLastLoadedUrl());
            // While the page shows, the entries layout is hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutMain).getVisibility());

            // The first Back only swaps the page for the entries and keeps the screen open. The
            // second Back, with no page showing, finishes it.
            screen.onBackPressed();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutMain).getVisibility());
            assertEquals(View.GONE, page.getVisibility());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        } finally {
            // Reset in finally, so even a failed assertion leaves later tests the previous
            // connector and no plain preferences.
            SecurePrefs.prefs = null;
            ServiceConnector.service = appsClient;
        }
    }

    /** The legal mentions show in place of the entries until Back; the terms entry opens the terms screen read-only. */
    @Test
    public void mentionsShowUntilBackAndTermsOpenTheTermsScreen() {
        AboutActivity screen = open();
        screen.findViewById(R.id.mentions).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutMainMentions).getVisibility());
        // The mentions panel repeats the exact version text of the entries screen.
        assertEquals(((TextView) screen.findViewById(R.id.txt_version)).getText(), ((TextView) screen.findViewById(R.id.txt_versionMention)).getText());
        // Back hides the panel without closing the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutMainMentions).getVisibility());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.info_cgv).performClick();
        // The terms click's intent is read from the application's shadow, where started activities
        // are recorded.
        Intent next = shadowOf(LegacyScreens.app()).getNextStartedActivity();
        assertEquals(CGVActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false in this call, so the assertion passes only if the screen set
        // it to true.
        assertTrue(next.getBooleanExtra("CGV_ACCESS_READ_ONLY", false));
    }
}
