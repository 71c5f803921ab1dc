package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import hb.PostPaymentState;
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
    private static final SdkBackendServer server = new SdkBackendServer();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        System.setProperty("sdk.server.url", server.start());
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    @Test
    public void unpaidTransactionShowsTheErrorDialog() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostPaymentActivity.class)
                .putExtra("EXTRA_TRANSACTION_ID", "T-UNPAID");
        PostPaymentActivity activity = Robolectric.buildActivity(PostPaymentActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.getVm().getState().getValue().peekContent() == PostPaymentState.LOADING; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PostPaymentState.ERROR, activity.getVm().getState().getValue().peekContent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.an_error_occured_please_contact_support),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
