/*
 * Checks coupon answers from a local back end through the wallet's service, with an HCE service
 * installed on the emulated card. Each test gets its own server. The @Before method installs the
 * device key store, swaps the encrypted store for plain preferences with credentials, and starts
 * the server with tariff T1 and coupon WELCOME. The @After method undoes this: it stops the
 * server, clears the SDK's stored HTTP client and Retrofit, deletes service "7", and restores the
 * original SDK client. It also nulls HceMasterFile's static instance by reflection. submit()
 * installs the service and builds the screen; check() types a code and waits for the answer.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;
import app.dto.Service2;
import app.maptoken.SecurePrefs;
import app.remote.WalletServiceConnection;
import app.serviceinfo.ServiceOperations;
import app.repo.TicketingCore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.zensarel.nfcniceticket.R;
import keystore.DeviceKeyStore;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity;
import eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity;
import eu.zensarel.sdkticketing.ServiceConnector;
import eu.zensarel.sdkticketing.ZensaRelService;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;
import walletapp.WalletApp;

/** Job 4: a valid coupon, checked through the wallet's service for the HCE service installed on this phone, opens its tariff's detail, or lists its tariffs. */
@RunWith(RobolectricTestRunner.class)
public class CheckCouponValidTest {
    /**
     * The AID of the emulated card service, used as the key in both HCE maps and saved with the
     * local service record.
     */
    private static final String AID = "315449432E494341";
    /**
     * An instance field, so each test gets a new server, started in start() and stopped in stop().
     */
    private final SdkBackendServer server = new SdkBackendServer();
    private final Application app = ApplicationProvider.getApplicationContext();
    /** The SDK client the app made: later tests in this sandbox get it back. */
    private final ZensaRelService appsClient = ServiceConnector.service;

    /** The SDK's service, named by the setting that the Application reads when it starts. */
    @BeforeClass
    public static void nameTheService() {
        // Set once for the class, before any test starts the screens that read it.
        System.setProperty("sdk.service.id", "7");
    }

    @AfterClass
    public static void forgetTheService() {
        System.clearProperty("sdk.service.id");
    }

    @Before
    public void start() throws Exception {
        DeviceKeyStore.install();
        // Robolectric has no Android key store: plain preferences stand in for the encrypted store.
        SecurePrefs.prefs = app.getSharedPreferences("secure-prefs-test", 0);
        // The three entries are committed synchronously, so they are stored before the activity
        // starts.
        SecurePrefs.prefs.edit().putString("SHARED_PREFERENCES_LOGIN", "rider").putString("SHARED_PREFERENCES_PASSWORD", "pw")
                .putString("SHARED_PREFERENCES_PASSPHRASE", "pp").commit();
        System.setProperty("sdk.server.url", server.start());
        // Cleared before the test as well as after, so no client left by an earlier test is reused
        // for this server's new URL.
        RetrofitManager.Companion.getInstance().setOkHttpClient(null);
        // Its article carries the coupon's discount, as the back end sends it.
        server.tariffs.add(JsonParser.parseString("{\"tariff-id\":\"T1\",\"name\":\"Day pass\",\"articles\":[{\"article-code\":\"A1\","
                + "\"price\":450,\"currency\":\"EUR\",\"discount\":{\"discounted_price\":200,\"currency\":\"EUR\",\"description\":\"Half price\","
                + "\"text_color\":\"#FFFFFF\",\"background_color\":\"#1A5FB4\"}}]}").getAsJsonObject());
        // WELCOME maps to one tariff only, which sends the screen down the single-tariff path that
        // opens the detail.
        server.coupons.put("WELCOME", Collections.singletonList("T1"));
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("sdk.server.url");
        // The SDK keeps the Retrofit built for this back end: later tests build theirs.
        RetrofitManager.Companion.getInstance().setOkHttpClient(null);
        RetrofitManager.Companion.getInstance().setGsonRetrofit(null);
        // The stored service outlives this test in the SDK's database: later tests of this JVM start without it.
        ServiceOperations.deleteService(app, "7");
        SecurePrefs.prefs = null;
        ServiceConnector.service = appsClient;
        // HceMasterFile keeps a private static instance; setting it to null by reflection stops
        // this test's master file from surviving into the next test.
        Field instance = HceMasterFile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DeviceKeyStore.uninstall();
    }

    /** The wallet's version-4 service, bound as the SDK binds it, and the service installed on this phone's emulated card. */
    private void installTheService() throws Exception {
        // Must equal the "sdk.service.id" property set for the class.
        String serviceId = "7";
        WalletApp.install();
        WalletApp.bind(app);
        WalletServiceConnection client = new WalletServiceConnection(app, serviceId, "fr");
        // Installed as the SDK's service before binding, so every SDK call in the test goes
        // through this client until stop() restores the original.
        ServiceConnector.service = client;
        client.bindRemoteService();
        // Idling delivers the bind callback, so the client is connected before the screen is
        // built.
        shadowOf(Looper.getMainLooper()).idle();

        // Its serial gives the token's end, 2099.
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        files.put(AID, new HceApplicationFile("", AID, "", null));
        HceService service = new HceService(AID, 2, "FFFF000012345678", "FFFF", files);
        HashMap<String, HceService> services = new HashMap<>();
        services.put(AID, service);
        // Saves the master file with the one HCE service keyed by the AID, so the phone presents a
        // card carrying the service.
        new HceMasterFile(services).save(app);
        Service2 local = new Service2();
        local.setServiceId(serviceId);
        local.setAid(AID);
        // The local record pairs id "7" with the same AID in the ticketing core's repository,
        // alongside the HCE files saved above.
        TicketingCore.Companion.getInstance().getServiceRepository().saveService(local);
    }

    /**
     * Installs the service first, because the screen is built after the installation and the check
     * relies on it.
     */
    private CheckCouponActivity submit(String coupon) throws Exception {
        installTheService();
        CheckCouponActivity activity = Robolectric.buildActivity(CheckCouponActivity.class).setup().get();
        check(activity, coupon);
        return activity;
    }

    private void check(CheckCouponActivity activity, String coupon) throws InterruptedException {
        activity.couponInput.setText(coupon);
        activity.submitButton.performClick();
        // Stops when the progress bar leaves VISIBLE or another activity has started, at most 500
        // rounds of 20 ms; peek leaves the intent queued for the test to take.
        for (int i = 0; i < 500 && activity.progressBar.getVisibility() == View.VISIBLE && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The detail shows the back end's discount, in its colours, and goes on to the payment methods of the coupon's tariff. */
    @Test
    public void validCouponOfOneTariffOpensItsDetail() throws Exception {
        CheckCouponActivity activity = submit("WELCOME");
        assertEquals(null, activity.couponInputLayout.getError());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        // The coupon code travels to the detail in the "couponCode" extra.
        assertEquals("WELCOME", next.getStringExtra("couponCode"));

        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
        TextView description = detail.findViewById(R.id.tv_theme_description);
        assertEquals("Half price", description.getText().toString());
        // text_color "#FFFFFF" from the back end comes out as Color.WHITE.
        assertEquals(Color.WHITE, description.getCurrentTextColor());
        // discounted_price 200 appears as 2.0 formatted to two decimals followed by " €";
        // String.format uses the JVM's default locale, as the expected text must.
        assertEquals(String.format("%.2f", 2.0) + " €", ((TextView) detail.findViewById(R.id.tv_item_discount_price)).getText().toString());
        detail.findViewById(R.id.btn_apply_promo1).performClick();
        Intent methods = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsultationPaiementActivity.class.getName(), methods.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(ConsultationPaiementActivity.class, methods).setup().get().findViewById(R.id.list_paymentMethod);
        // The payment methods screen, built from the detail's intent, lists at least one method
        // for the coupon's tariff.
        assertTrue(list.getAdapter().getCount() > 0);
    }

    /** A refused coupon's field says why: already used, or expired. */
    @Test
    public void refusedCouponSaysWhy() throws Exception {
        // The server refuses USED with 2 and OLD with 4; the screen turns these into the
        // already-used and expired messages.
        server.refusedCoupons.put("USED", 2);
        server.refusedCoupons.put("OLD", 4);
        CheckCouponActivity activity = submit("USED");
        assertEquals(activity.getString(R.string.coupon_error_already_used), String.valueOf(activity.couponInputLayout.getError()));
        // Reuses the same screen and installed service, so the second answer replaces the first
        // error on the field.
        check(activity, "OLD");
        assertEquals(activity.getString(R.string.coupon_error_expired), String.valueOf(activity.couponInputLayout.getError()));
    }

    @Test
    public void validCouponOfSeveralTariffsListsThem() throws Exception {
        // A second tariff with only an id and a name; listing needs nothing more.
        JsonObject night = new JsonObject();
        night.addProperty("tariff-id", "T2");
        night.addProperty("name", "Night pass");
        server.tariffs.add(night);
        // Two tariffs for one coupon send the screen down the list path instead of opening a
        // detail.
        server.coupons.put("FAMILY", Arrays.asList("T1", "T2"));
        CheckCouponActivity activity = submit("FAMILY");
        assertEquals(null, activity.couponInputLayout.getError());

        assertEquals(View.VISIBLE, activity.resultContainer.getVisibility());
        // The submit button is GONE once the list is shown.
        assertEquals(View.GONE, activity.submitButton.getVisibility());
        ListView list = activity.findViewById(R.id.lvCoupons);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is T2, "Night pass", the second id in the coupon's list, built here without a
        // recycled view.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Night pass", ((TextView) row.findViewById(R.id.tariff_item_name_view)).getText().toString());
    }
}
