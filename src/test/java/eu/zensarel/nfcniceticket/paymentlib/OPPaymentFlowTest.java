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

import com.op.android.activities.OPActivity;
import com.op.android.activities.OPCreditCardActivity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The OP library as a shop app uses it: its OPActivity asks for a payment, the user picks a card. */
@RunWith(RobolectricTestRunner.class)
public class OPPaymentFlowTest {

    /** The shop's screen: the library's host activity. */
    public static class Shop extends OPActivity {
        OPErrorAction error;
        @Override protected void onResultError(OPPayType action, OPErrorAction errorAction) { error = errorAction; }
        OPServerResponse paid;
        @Override protected void onResultSuccess(OPServerResponse serverResponse) { paid = serverResponse; }
        @Override protected void onResultCancel() { }
    }

    private static OPPayData order(String currency) {
        OPPayData pay = new OPPayData();
        pay.setOrderId("ORDER-1");
        pay.setAmount(250);
        pay.setCurrency(currency);
        pay.setPayType(OPPayType.NewPayment);
        return pay;
    }

    private OPGatewayStub gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new OPGatewayStub();
        HttpsURLConnection.setDefaultSSLSocketFactory(gateway.trustContext().getSocketFactory());
        SSLContext.setDefault(gateway.trustContext());
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void shopPaysByCardThroughTheMethodListTheFormAndTheGateway() throws Exception {
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        OPCredentials credentials = new OPCredentials("PSPID", "USER", "PSWD", "PASSPHRASE");

        shop.sendNewRequest(order("EURO"), credentials, OPActivity.Backend.TEST);
        assertEquals(OPErrorAction.INCORRECT_CURRENCY, shop.error);

        shop.sendNewRequest(order("EUR"), credentials, OPActivity.Backend.TEST);
        Intent selection = shadowOf(shop).getNextStartedActivity();
        assertEquals(OPNewOrderActivity.class.getName(), selection.getComponent().getClassName());

        OPNewOrderActivity methods = Robolectric.buildActivity(OPNewOrderActivity.class, selection).setup().get();
        ListView list = methods.findViewById(R.id.list_view);
        assertEquals(11, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent form = shadowOf(methods).getNextStartedActivity();
        assertEquals(OPCreditCardActivity.class.getName(), form.getComponent().getClassName());
        OPPayData payData = form.getParcelableExtra("PAY_DATA");
        assertEquals(OPBrand.VISA, payData.getCard().getBrand());

        // the gateway stand-in refuses unless the test lets the payment through
        OPConstants.URL_TEST = gateway.url();
        OPServerResponse refused = payByCard(form);
        assertEquals(OPErrorAction.AUTHORIZATION_REFUSED, refused.getErrorStatus());
        assertEquals("4111111111111111", gateway.lastRequest().get("CARDNO"));
        assertEquals("VISA", gateway.lastRequest().get("BRAND"));

        gateway.setPaid(true);
        OPServerResponse paid = payByCard(form);
        assertEquals(OPActionStatus.OK, paid.getStatus());
        // the answer goes back through the method list to the shop
        Intent answer = new Intent().putExtra("RESPONSE", paid);
        shadowOf(methods).receiveResult(form, Activity.RESULT_OK, answer);
        shadowOf(shop).receiveResult(selection, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        assertEquals(paid.getPayId(), shop.paid.getPayId());
    }

    /** Fills the card form (the expiry through its picker screen) and presses pay. */
    private static OPServerResponse payByCard(Intent form) throws InterruptedException {
        OPCreditCardActivity card = Robolectric.buildActivity(OPCreditCardActivity.class, form).setup().get();
        Button buy = card.findViewById(R.id.buy_button);
        assertFalse(buy.isEnabled());
        ((EditText) card.findViewById(R.id.card_holder)).setText("A TESTER");
        ((EditText) card.findViewById(R.id.card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.cvc)).setText("123");
        card.findViewById(R.id.expiry_date).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent expiryIntent = shadowOf(card).getNextStartedActivity();
        OPDialogDateExpire picker = Robolectric.buildActivity(OPDialogDateExpire.class, expiryIntent).setup().get();
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(card).receiveResult(expiryIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(buy.isEnabled());
        buy.performClick();
        return awaitResponse(card);
    }

    private static OPServerResponse awaitResponse(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(screen).getResultIntent().getParcelableExtra("RESPONSE");
    }
}
