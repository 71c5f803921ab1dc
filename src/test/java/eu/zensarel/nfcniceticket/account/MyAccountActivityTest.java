/*
 * Opens MyAccountActivity with the preinstallation origin and follows where each of its buttons
 * leads. next takes the next intent queued on the shadow application, so each assertion sees only
 * the screen that the preceding click started.
 */
package eu.zensarel.nfcniceticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import origin.AccountOrigin;

/** Job 3: my account, opened before the installation, leads to account creation, the terms, and login. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * Consumes the queued intent; with none queued, the call on the null intent throws and the
     * test fails.
     */
    private static String next(Application app) {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fromPreinstallationOffersCreationTermsThenLogin() {
        Application app = ApplicationProvider.getApplicationContext();
        MyAccountActivity.Companion.start(app, AccountOrigin.FROM_PREINSTALLATION_ACTIVITY);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();

        // Opened from preinstallation, the screen hides its back button.
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
        activity.findViewById(R.id.buy).performClick();
        assertEquals(CreateAccountComponentActivity.class.getName(), next(app));
        // The terms are not accepted yet: they open first.
        activity.findViewById(R.id.logout).performClick();
        assertEquals(CGVActivity.class.getName(), next(app));
        // The login button both opens LoginActivity and finishes my account.
        activity.findViewById(R.id.link_to_wallet).performClick();
        assertEquals(LoginActivity.class.getName(), next(app));
        assertTrue(activity.isFinishing());
    }
}
