/*
 * Runs the OP payment library end to end under Robolectric against OPGatewayStub over HTTPS. Each
 * test builds the library's activities itself from the intents the previous screen started, hands
 * every result back with receiveResult, and idles the main looper while answers arrive. The
 * gateway and OPConstants.URL_TEST are static and shared by both tests. So startGateway must reset
 * the paid flag before each test, and URL_TEST must be set before any request to the TEST backend.
 */
package eu.zensarel.nfcniceticket.paymentlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.webkit.WebView;

import com.op.android.activities.OPActivity;
import com.op.android.activities.OPCreditCardActivity;
import com.op.android.activities.OPHiddenActivity;
import com.op.android.activities.OPWebflowActivity;
import com.op.android.card.OPCardPrototype;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.activities.OPNewOrderActivity;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.controls.OPDialogDateExpire;
import com.op.stub.OPGatewayStub;
import com.op.android.utils.OPConstants;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;

import eu.zensarel.nfcniceticket.R;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OP library as a shop app uses it: its OPActivity asks for a payment, the user picks a card. */
@RunWith(RobolectricTestRunner.class)
public class OPPaymentFlowTest {

    /** The shop's screen: the library's host activity. */
    public static class Shop extends OPActivity {
        /**
         * Records the error passed to onResultError; the hidden-payment test reads it after
         * handing the hidden screen's result to this activity.
         */
        OPErrorAction error;
        @Override protected void onResultError(OPPayType action, OPErrorAction errorAction) { error = errorAction; }
        OPServerResponse paid;
        @Override protected void onResultSuccess(OPServerResponse serverResponse) { paid = serverResponse; }
        @Override protected void onResultCancel() { }
    }

    /**
     * Every order is ORDER-1 for amount 250 as a new payment, and only the currency varies: "EURO"
     * gets INCORRECT_CURRENCY while "EUR" goes on to the gateway.
     */
    private static OPPayData order(String currency) {
        OPPayData pay = new OPPayData();
        pay.setOrderId("ORDER-1");
        pay.setAmount(250);
        pay.setCurrency(currency);
        pay.setPayType(OPPayType.NewPayment);
        return pay;
    }

    /** One gateway for the class: the library's sender reads the gateway's address once per process. */
    private static OPGatewayStub gateway;

    /**
     * Builds the gateway on the first test only, so later tests reuse the same instance and
     * address. Clearing the paid flag makes every test begin with refusals, and making its SSL
     * context the process default lets the library's HTTPS connections accept the gateway's
     * certificate.
     */
    @Before
    public void startGateway() throws Exception {
        if (gateway == null) {
            gateway = new OPGatewayStub();
        }
        gateway.setPaid(false);
        HttpsURLConnection.setDefaultSSLSocketFactory(gateway.trustContext().getSocketFactory());
        SSLContext.setDefault(gateway.trustContext());
    }

    /**
     * Stops the shared gateway and clears the field, so a later test class in the same process
     * gets a fresh one from startGateway.
     */
    @AfterClass
    public static void stopGateway() {
        gateway.stop();
        gateway = null;
    }

    /**
     * The README's example as a shop app runs it: its screen (ShopPaymentActivity, as written in the
     * README) is started with the order, which opens the library's method list; the card form pays
     * through the gateway stand-in, refused until the test lets it through.
     */
    @Test
    public void readmeExampleShopPaysByCardThroughTheMethodListTheFormAndTheGateway() throws Exception {
        // Paths are relative to the working directory, so README.md and the example source must
        // sit one directory above it.
        String readme = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("../README.md")), java.nio.charset.StandardCharsets.UTF_8);
        String example = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "../src/test/java/eu/zensarel/nfcniceticket/paymentlib/ShopPaymentActivity.java")), java.nio.charset.StandardCharsets.UTF_8);
        // Takes the example from its class declaration on and inserts four spaces before every
        // non-empty line. The lookahead skips blank lines, so "}" becomes "    }" while an empty
        // line stays empty. The README must then contain that indented block verbatim.
        assertTrue(readme.contains(example.substring(example.indexOf("public class")).replaceAll("(?m)^(?=.)", "    ")));
        // setup() runs onCreate, which calls sendNewRequest at once, so the method-list intent is
        // already queued when the next line reads it.
        ShopPaymentActivity shop = Robolectric.buildActivity(ShopPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopPaymentActivity.class).putExtra("orderId", "ORDER-1")).setup().get();
        OPCredentials credentials = new OPCredentials("PSPID", "USER", "PSWD", "PASSPHRASE");
        Intent selection = shadowOf(shop).getNextStartedActivity();
        assertEquals(OPNewOrderActivity.class.getName(), selection.getComponent().getClassName());

        OPNewOrderActivity methods = Robolectric.buildActivity(OPNewOrderActivity.class, selection).setup().get();
        ListView list = methods.findViewById(R.id.list_view);
        assertEquals(11, list.getAdapter().getCount());

        // The refusal is asserted right after the call with no idling, so sendNewRequest must
        // report the bad currency through onResultError before it returns.
        shop.sendNewRequest(order("EURO"), credentials, OPActivity.Backend.TEST);
        assertEquals(OPErrorAction.INCORRECT_CURRENCY, shop.refused);

        // Clicks position 1 with a freshly built row view; the started intent must name the card
        // form and carry PAY_DATA whose card brand is VISA.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent form = shadowOf(methods).getNextStartedActivity();
        assertEquals(OPCreditCardActivity.class.getName(), form.getComponent().getClassName());
        OPPayData payData = form.getParcelableExtra("PAY_DATA");
        assertEquals(OPBrand.VISA, payData.getCard().getBrand());

        // the gateway stand-in refuses unless the test lets the payment through
        OPConstants.URL_TEST = gateway.url();
        // URL_TEST points at the gateway just before this call, and the paid flag is still false,
        // so the first attempt must come back AUTHORIZATION_REFUSED with the typed card number and
        // brand in the request fields.
        OPServerResponse refused = payByCard(form);
        assertEquals(OPErrorAction.AUTHORIZATION_REFUSED, refused.getErrorStatus());
        assertEquals("4111111111111111", gateway.lastRequest().get("CARDNO"));
        assertEquals("VISA", gateway.lastRequest().get("BRAND"));

        gateway.setPaid(true);
        OPServerResponse paid = payByCard(form);
        assertEquals(OPActionStatus.OK, paid.getStatus());
        // the answer goes back through the method list to the shop
        Intent answer = new Intent().putExtra("RESPONSE", paid);
        // Results travel by hand: the form's RESPONSE goes to the method list, and that screen's
        // own result intent goes to the shop against the selection intent kept above, ending in
        // onResultSuccess.
        shadowOf(methods).receiveResult(form, Activity.RESULT_OK, answer);
        shadowOf(shop).receiveResult(selection, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        assertEquals(paid.getPayId(), shop.paid.getPayId());
        assertEquals("ORDER-1", gateway.lastRequest().get("ORDERID"));
    }

    @Test
    public void hiddenPaymentAsksTheGatewayWithoutAFormAndTheWebStepAnswersThroughItsAddresses() throws Exception {
        // The card is attached to the order itself, so the hidden request needs no form screen.
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        OPPayData pay = order("EUR");
        OPCardPrototype card = new OPCardPrototype();
        card.setBrand(OPBrand.VISA);
        card.setCardHolder("A TESTER");
        card.setCardNumber("4111111111111111");
        card.setExpiryDate("1230");
        card.setCVC("123");
        pay.setCard(card);
        OPConstants.URL_TEST = gateway.url();
        shop.sendHiddenNewRequest(pay, new OPCredentials("PSPID", "USER", "PSWD", "PASSPHRASE"), OPActivity.Backend.TEST);
        Intent hidden = shadowOf(shop).getNextStartedActivity();
        assertEquals(OPHiddenActivity.class.getName(), hidden.getComponent().getClassName());

        // the response activity sends the card itself and hands the gateway's refusal back to the shop
        OPHiddenActivity response = Robolectric.buildActivity(OPHiddenActivity.class, hidden).setup().get();
        // The paid flag is still false from startGateway, so the hidden screen must finish with
        // AUTHORIZATION_REFUSED after sending the attached card number.
        assertEquals(OPErrorAction.AUTHORIZATION_REFUSED, awaitResponse(response).getErrorStatus());
        assertEquals("4111111111111111", gateway.lastRequest().get("CARDNO"));
        shadowOf(shop).receiveResult(hidden, Activity.RESULT_OK, shadowOf(response).getResultIntent());
        assertEquals(OPErrorAction.AUTHORIZATION_REFUSED, shop.error);

        // a 3-D Secure page ends its step by loading the library's decline address
        OPWebflowActivity web = Robolectric.buildActivity(OPWebflowActivity.class, new Intent().putExtra("HTML", "<form></form>")).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // Calling the page's WebViewClient directly with the decline address must return true, so
        // the WebView does not load it. The activity must then hold a DECLINED RESULT_3D_SEC extra
        // and be finishing.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "paylib://redirect/decline"));
        OPWebflowResultWrapper step = (OPWebflowResultWrapper) shadowOf(web).getResultIntent().getSerializableExtra("RESULT_3D_SEC");
        assertEquals(OPWebflowResultWrapper.OPWebflowResult.DECLINED, step.getResult());
        assertTrue(web.isFinishing());
    }

    /** Fills the card form (the expiry through its picker screen) and presses pay. */
    private static OPServerResponse payByCard(Intent form) throws InterruptedException {
        // Each call builds a new form from the same intent, so nothing typed in an earlier attempt
        // carries over, and the pay button must start disabled.
        OPCreditCardActivity card = Robolectric.buildActivity(OPCreditCardActivity.class, form).setup().get();
        Button buy = card.findViewById(R.id.buy_button);
        assertFalse(buy.isEnabled());
        ((EditText) card.findViewById(R.id.card_holder)).setText("A TESTER");
        ((EditText) card.findViewById(R.id.card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.cvc)).setText("123");
        // A touch-down event with zero times and coordinates is what opens the expiry picker here;
        // the picker is confirmed with the date it shows by default.
        card.findViewById(R.id.expiry_date).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent expiryIntent = shadowOf(card).getNextStartedActivity();
        OPDialogDateExpire picker = Robolectric.buildActivity(OPDialogDateExpire.class, expiryIntent).setup().get();
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(card).receiveResult(expiryIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(buy.isEnabled());
        buy.performClick();
        return awaitResponse(card);
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 50 ms, so a screen gets
     * about 10 s of real time to finish. The RESPONSE extra is then read from whatever result
     * intent the screen has set.
     */
    private static OPServerResponse awaitResponse(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(screen).getResultIntent().getParcelableExtra("RESPONSE");
    }
}
