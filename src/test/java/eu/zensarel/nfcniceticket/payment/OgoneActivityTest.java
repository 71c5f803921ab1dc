package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.payment.ogone.LoadingState;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sdk.SdkBackendServer;

/** Job 3: the web payment screen starts the transaction for the article it is given. */
@RunWith(RobolectricTestRunner.class)
public class OgoneActivityTest {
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
    public void articleThatCannotBeSelectedShowsTheErrorCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OgoneActivity.class)
                .putExtra("articleCode", "NO-SUCH-ARTICLE");
        OgoneActivity activity = Robolectric.buildActivity(OgoneActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotEquals(0, LoadingState.ERROR.code);
        assertEquals(activity.getString(R.string.error_dialog_message, LoadingState.ERROR.code),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
