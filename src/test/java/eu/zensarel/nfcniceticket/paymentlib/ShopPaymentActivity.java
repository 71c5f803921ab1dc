/*
 * An OPActivity that pays one order as soon as it is created, taking the order id from its
 * "orderId" extra. It keeps the library's answer in a field: the response on success, the error
 * action on refusal.
 */
package eu.zensarel.nfcniceticket.paymentlib;

import android.os.Bundle;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;

/** The README's example of a caller of the OP library: the shop's payment screen, which pays one order. */
public class ShopPaymentActivity extends OPActivity {
    OPServerResponse paid;
    OPErrorAction refused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // the library's screens find their resources from here on
        OPPayData order = new OPPayData();
        order.setOrderId(getIntent().getStringExtra("orderId"));
        order.setAmount(250); // cents
        order.setCurrency("EUR");
        order.setPayType(OPPayType.NewPayment);
        // Called in onCreate, so starting this screen opens the library's payment flow at once.
        sendNewRequest(order, new OPCredentials("PSPID", "USER", "PSWD", "PASSPHRASE"), Backend.TEST);
    }

    @Override
    protected void onResultSuccess(OPServerResponse serverResponse) {
        paid = serverResponse;
    }

    @Override
    protected void onResultError(OPPayType action, OPErrorAction errorAction) {
        refused = errorAction;
    }

    @Override
    protected void onResultCancel() {
        // A cancelled payment closes the screen, while a refusal only records the error.
        finish();
    }
}
