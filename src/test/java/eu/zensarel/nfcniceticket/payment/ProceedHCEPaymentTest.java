package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.payment4.PaymentStatus;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;

/** Job 2: the HCE payment screen asks for a payment mode; leaving it returns to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProceedHCEPaymentTest {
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
    public void backDuringModeSelectionOpensMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, ProceedHCEPaymentComponentActivity.class).putExtra("articleCode", "A1");
        ProceedHCEPaymentComponentActivity activity =
                Robolectric.buildActivity(ProceedHCEPaymentComponentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentStatus.NEED_PAYMENT_MODE_SELECTION, activity.getViewModel().getLoadingState().getValue());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MainActivity.SELECTED_ITEM_KEY, 0));
    }
}
