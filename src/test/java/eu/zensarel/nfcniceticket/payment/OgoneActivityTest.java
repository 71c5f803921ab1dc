/*
 * Runs OgoneActivity against PaymentBackEnd's SdkBackendServer, which is started once for the
 * class. payOnTheCardPage connects the SDK through the wallet and opens the screen for article A1.
 * It then waits for the card page and hands a return URL to the WebView client as if the page had
 * gone there. Each test waits for the outcome that the server's paid flag and the URL lead to.
 * @After disconnects and dismisses any dialog, because that dialog and the SDK client are shared
 * across tests. The last test skips connect and gives an unknown article code.
 */
package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.payment.ogone.LoadingState;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.error.ErrorPageActivity;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import android.webkit.WebView;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sdk.SdkBackendServer;

/**
 * Job 3: the web payment screen starts the transaction for the article it is given, shows the card
 * page, and polls the order's status when the page returns to the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OgoneActivityTest {
    /**
     * The same object as PaymentBackEnd.server; tests set its paid flag and read its orders.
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
    public void unpaid() throws Exception {
        // Restores the app's own SDK client and clears paid, orders and loads, so each test starts
        // unpaid.
        PaymentBackEnd.disconnect();
        // The error dialog is held app-wide and shown once at a time: close it for the next test.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
    }

    /** Opens the screen for an article, waits for the card page, then has the page return to the shop. */
    static OgoneActivity payOnTheCardPage(String returnUrl) throws Exception {
        PaymentBackEnd.connect();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OgoneActivity.class)
                .putExtra("articleCode", "A1");
        OgoneActivity activity = Robolectric.buildActivity(OgoneActivity.class, intent).setup().get();
        WebView page = activity.webView;
        // The WebView is checked only after it becomes visible.
        PaymentBackEnd.await(() -> page.getVisibility() == android.view.View.VISIBLE);
        // The page loaded is the server's card page at /psp/pay.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/psp/pay"));
        // A true result means the client handles the return URL itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, returnUrl));
        return activity;
    }

    @Test
    public void paidOrderOpensTheResultScreenForItsTransaction() throws Exception {
        // With paid set, the server's order for this transaction is recorded as paid.
        server.paid = true;
        OgoneActivity activity = payOnTheCardPage("https://pay.myshop.com/ok?order=1");
        // Waits until the screen is finishing, which is when the result screen's start has been
        // recorded.
        PaymentBackEnd.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets the transaction id, and the server's order under that id holds 2.
        assertEquals(Integer.valueOf(2), server.orders.get(next.getStringExtra("EXTRA_TRANSACTION_ID")));
    }

    @Test
    public void unpaidOrderShowsTheRefusal() throws Exception {
        OgoneActivity activity = payOnTheCardPage("https://pay.myshop.com/ok?order=1");
        PaymentBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(LoadingState.PAIEMENT_DECLINED, activity.getViewModel().uiState.getValue().peekContent());
        // The card page is hidden once the refusal is shown.
        assertEquals(android.view.View.GONE, activity.webView.getVisibility());
        assertEquals(activity.getString(R.string.error_dialog_message, 1107),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // "Fermer" hands the dialog's action to the program's navigator: the error page, which goes on to the main screen.
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The start is posted, so this waits until it is recorded.
        PaymentBackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION", next.getStringExtra("error_action"));
    }

    /** Cancelled on the card page: the back end refuses the order with its basket, so the screen shows the error, not a blank page. */
    @Test
    public void paymentCancelledOnTheCardPageShowsTheError() throws Exception {
        // The ko return URL leads the server to decline the order.
        OgoneActivity activity = payOnTheCardPage("https://pay.myshop.com/ko?order=1");
        PaymentBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(LoadingState.ERROR, activity.getViewModel().uiState.getValue().peekContent());
        assertEquals(activity.getString(R.string.error_dialog_message, LoadingState.ERROR.code),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The cancelled order is declined.
        assertEquals(java.util.List.of(3), new java.util.ArrayList<>(server.orders.values()));
        assertEquals(android.view.View.GONE, activity.webView.getVisibility());
    }

    @Test
    public void articleThatCannotBeSelectedShowsTheErrorCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OgoneActivity.class)
                .putExtra("articleCode", "NO-SUCH-ARTICLE");
        OgoneActivity activity = Robolectric.buildActivity(OgoneActivity.class, intent).setup().get();
        // Waits up to 200 rounds of 25 ms for the dialog; unlike payOnTheCardPage, no connect()
        // runs first.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A non-zero code keeps this message distinct from the template filled with 0.
        assertNotEquals(0, LoadingState.ERROR.code);
        assertEquals(activity.getString(R.string.error_dialog_message, LoadingState.ERROR.code),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
