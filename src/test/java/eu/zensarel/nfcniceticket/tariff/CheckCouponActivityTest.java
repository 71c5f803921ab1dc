/*
 * Checks the coupon screen on a phone with no wallet service. An empty submit sends nothing, and
 * the button stays enabled. A typed code shows the progress bar, and the test polls until the
 * input layout shows the generic error. Then the button is enabled again and the progress bar is
 * gone.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 4: the coupon screen sends the typed code to the SDK and shows its answer on the field. */
@RunWith(RobolectricTestRunner.class)
public class CheckCouponActivityTest {
    @Test
    public void sendsTheTypedCodeAndShowsTheAnswer() throws Exception {
        CheckCouponActivity activity = Robolectric.buildActivity(CheckCouponActivity.class).setup().get();
        // Nothing typed: nothing is sent.
        activity.submitButton.performClick();
        // Still enabled after the click, which shows no check began for the empty field.
        assertTrue(activity.submitButton.isEnabled());

        activity.couponInput.setText("HALF");
        activity.submitButton.performClick();
        // The progress bar is visible as soon as the code is sent.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // Polls up to 500 times at 20 ms, about 10 seconds, running posted main-looper tasks until
        // the field shows an error.
        for (int i = 0; i < 500 && activity.couponInputLayout.getError() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // No wallet service on this phone: the SDK cannot check the coupon, and the field is given back.
        assertEquals(activity.getString(R.string.coupon_error_other), String.valueOf(activity.couponInputLayout.getError()));
        assertTrue(activity.submitButton.isEnabled());
        // GONE rather than INVISIBLE: the progress bar gives its space back once the answer
        // arrives.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
