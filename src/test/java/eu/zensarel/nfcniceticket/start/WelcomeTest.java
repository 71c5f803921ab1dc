package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeComponentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.prefs.WalletPrefs;

/** Job 2: the welcome screen records that the tutorial was seen, so the next start skips it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void welcomeRecordsSeenTutorial() {
        WalletPrefs prefs = new WalletPrefs(ApplicationProvider.getApplicationContext());
        assertFalse(prefs.prefs.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false));
        Robolectric.buildActivity(WelcomeComponentActivity.class).setup();
        assertTrue(prefs.prefs.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false));
    }
}
