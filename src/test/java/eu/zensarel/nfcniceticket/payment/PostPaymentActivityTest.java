/*
 * Robolectric tests that run a QuaviVia payment through to PostPaymentActivity. They check the
 * state its view model settles in, the dialog or panels it shows, and what the SdkBackendServer
 * recorded in orders and loads. The back end is started once for the class and disconnected after
 * every test, so each test connects it itself. Tests that need a paid order set server.paid first.
 * payWithQuaviVia is the shared path: it fills the QuaviVia form, takes the intent that pay
 * starts, builds the next screen from it and waits for the result.
 */
package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.QuaviViaActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import hb.PostPaymentState;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sdk.SdkBackendServer;

/** Job 4: after a payment, the screen loads the transaction's tariff and shows the result. */
@RunWith(RobolectricTestRunner.class)
public class PostPaymentActivityTest {
    /**
     * Same server object that PaymentBackEnd exposes. Tests read its orders and loads through this
     * alias and set its paid flag.
     */
    private static final SdkBackendServer server = PaymentBackEnd.server;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        PaymentBackEnd.start();
    }

    @AfterClass
    public static void stopBackEnd() {
        PaymentBackEnd.stop();
    }

    @After
    public void disconnect() throws Exception {
        PaymentBackEnd.disconnect();
    }

    /** Pays on the QuaviVia screen with a phone number and PIN; returns the screen after the payment once it has left LOADING. */
    private static PostPaymentActivity payWithQuaviVia() throws Exception {
        // The QuaviVia screen is opened directly with a payment method id given as the string "3",
        // not reached through method selection.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QuaviViaActivity.class).putExtra("paymentMethodId", "3");
        QuaviViaActivity quaviVia = Robolectric.buildActivity(QuaviViaActivity.class, intent).setup().get();
        ((EditText) quaviVia.findViewById(R.id.quavivia_phone_number)).setText("612345678");
        ((EditText) quaviVia.findViewById(R.id.quavivia_pin)).setText("1234");
        quaviVia.findViewById(R.id.quavivia_pay).performClick();
        // Under Robolectric the click only records the started intent. The intent is taken from
        // the shadow and used to build PostPaymentActivity, so the next screen gets exactly the
        // extras QuaviVia put in it.
        Intent next = shadowOf(quaviVia).getNextStartedActivity();
        // The redirect address ends with the PIN typed above, so the account details travel in the
        // intent before any transaction exists.
        assertTrue(next.getStringExtra("redirect_url").endsWith(";accountpin=1234"));
        PostPaymentActivity activity = Robolectric.buildActivity(PostPaymentActivity.class, next).setup().get();
        // Waits until the wrapped state is anything but LOADING. The callers then assert which
        // final state it reached.
        PaymentBackEnd.await(() -> activity.getVm().getState().getValue().peekContent() != PostPaymentState.LOADING);
        return activity;
    }

    /**
     * A QuaviVia payment (no transaction yet: the account and PIN as its redirect address) is sent as
     * the order's status: refused, the error shows and nothing is loaded; paid, its transaction is
     * loaded and, the card emulation's personalisation having no stand-in, the paid but not loaded
     * panel shows.
     */
    @Test
    public void quaviViaPaymentIsSentAndOnlyItsPaidOrderIsLoaded() throws Exception {
        // Connected here and not in a class hook, because the @After hook disconnects after every
        // test.
        PaymentBackEnd.connect();
        PostPaymentActivity refused = payWithQuaviVia();
        assertEquals(PostPaymentState.ERROR, refused.getVm().getState().getValue().peekContent());
        // The refusal shows as the latest dialog, and its standard message view holds the support
        // text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(refused.getString(R.string.an_error_occured_please_contact_support),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Exactly one order is recorded, with value 3. With nothing in loads, a refused order
        // never leads to a load.
        assertEquals(List.of(3), new ArrayList<>(server.orders.values()));
        assertTrue(server.loads.isEmpty());
        dialog.dismiss();

        // From here the server answers as paid, so the second run goes past the refusal.
        server.paid = true;
        PostPaymentActivity paid = payWithQuaviVia();
        // Paid but not loaded ends in DOWNLOAD_ERROR, which shows both the download error panel
        // and the payment success panel at once.
        assertEquals(PostPaymentState.DOWNLOAD_ERROR, paid.getVm().getState().getValue().peekContent());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lytDownloadError).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lytPaymentSuccess).getVisibility());
        // Exactly one load happened. The transaction it names is held with value 2, so the refused
        // order from the first half was never loaded.
        assertEquals(1, server.loads.size());
        assertEquals(Integer.valueOf(2), server.orders.get(server.loads.get(0)));
    }

    /** A paid tariff that fails to load on the phone leaves the shared unknown-error code as it is for later calls. */
    @Test
    public void failedLoadLeavesTheUnknownErrorCodeUnchanged() throws Exception {
        PaymentBackEnd.connect();
        server.paid = true;
        // Same paid run as in the test above. Afterwards the GLOBAL_UNKNOWN_ERROR constant must
        // still carry code 255 and its description, so the failed load did not rewrite that shared
        // enum value.
        assertEquals(PostPaymentState.DOWNLOAD_ERROR, payWithQuaviVia().getVm().getState().getValue().peekContent());
        assertEquals(255, GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        assertEquals("An unknown error occurred", GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getDescription());
    }
}
