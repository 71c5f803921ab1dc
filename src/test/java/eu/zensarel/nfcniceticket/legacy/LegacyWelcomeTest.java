/*
 * Checks the older welcome screen's paging under Robolectric. Building the screen stores
 * HAS_USER_ALREADY_SEEN_TUTORIAL in WalletPrefs, and the back arrow is hidden on the first slide.
 * Each click on the next arrow moves the ViewPager one slide, and on the last slide the arrow
 * gives way to the confirm button. NfcNiceTicketApplication.skipRceSlide is static and changes the
 * slide count from 4 to 3, so @After resets it for the other tests.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.prefs.WalletPrefs;

/** The older welcome screen marks the tutorial seen, pages through its slides with the arrows and closes on its last slide's button. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWelcomeTest {
    @After
    public void reset() {
        // The flag lasts across tests in the process; left true, it would give later welcome
        // screens 3 slides.
        NfcNiceTicketApplication.skipRceSlide = false;
    }

    @Test
    public void theArrowsLeadToTheLastSlideWhoseButtonClosesTheScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Only building the screen has happened, yet the preference already reads true.
        assertTrue(new WalletPrefs(welcome).prefs.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false));
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.i_understand).getVisibility());

        // Three clicks move from slide 0 to the last slide, index 3.
        for (int i = 0; i < 3; i++) {
            welcome.findViewById(R.id.btn_next).performClick();
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.btn_next).getVisibility());
        TextView confirm = welcome.findViewById(R.id.i_understand);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("Get started", confirm.getText().toString());
        confirm.performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withoutTheCardSlideTheTicketSlideComesFirstAndTheThirdIsTheLast() {
        NfcNiceTicketApplication.skipRceSlide = true;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Slides are tagged "View" plus their index; the first slide's second child holds its
        // title.
        ViewGroup first = pager.findViewWithTag("View0");
        assertEquals("Your tickets on your phone", ((TextView) first.getChildAt(1)).getText().toString());

        // Two clicks reach index 2, the last of 3 slides, where the confirm button appears.
        welcome.findViewById(R.id.btn_next).performClick();
        welcome.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.i_understand).getVisibility());
    }
}
