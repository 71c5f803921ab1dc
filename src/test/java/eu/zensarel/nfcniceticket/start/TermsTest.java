/*
 * Checks the terms screen in both of its modes. A plain intent with no extras opens it in accept
 * mode. There, accepting stores "CGV_ACCEPTED_KEY", answers RESULT_OK and finishes, and a second
 * launch finishes at once with OK. Declining answers RESULT_CANCELED and stores nothing. The
 * read-only intent comes from CGVActivity.openReadOnly: the shadow captures it, and the test then
 * builds it by hand.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.prefs.WalletPrefs;

/** Job 4: the terms screen in accept mode records the acceptance and answers OK; read-only mode offers no choice. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private static Intent cgvIntent() {
        // No extras: this is the accept-mode intent that both tests build the screen with.
        return new Intent(ApplicationProvider.getApplicationContext(), CGVActivity.class);
    }

    @Test
    public void acceptingTheTermsRecordsThemAndAnswersOk() {
        WalletPrefs prefs = new WalletPrefs(ApplicationProvider.getApplicationContext());
        CGVActivity screen = Robolectric.buildActivity(CGVActivity.class, cgvIntent()).setup().get();
        View accept = screen.findViewById(R.id.btn_accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        // Precondition: nothing accepted yet, otherwise the screen would finish during setup
        // instead of waiting for the button.
        assertFalse(prefs.prefs.getBoolean("CGV_ACCEPTED_KEY", false));
        accept.performClick();
        assertTrue(prefs.prefs.getBoolean("CGV_ACCEPTED_KEY", false));
        // The shadow records the code passed to setResult, so the answer can be read without a
        // calling activity.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // Accepted terms are not asked for again: the screen answers OK at once.
        CGVActivity again = Robolectric.buildActivity(CGVActivity.class, cgvIntent()).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void declineGoesBackWithoutAcceptingAndReadOnlyHidesTheChoice() {
        CGVActivity screen = Robolectric.buildActivity(CGVActivity.class, cgvIntent()).setup().get();
        // Decline is clicked on a screen whose terms were never accepted, so its cancel answer and
        // untouched preference are what is measured.
        screen.findViewById(R.id.btn_decline).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A WalletPrefs built on the activity reads the same store as one built on the
        // application.
        assertFalse(new WalletPrefs(screen).prefs.getBoolean("CGV_ACCEPTED_KEY", false));

        // The activity that openReadOnly starts is only recorded by the shadow, not created, so
        // the intent is taken from screen's shadow and built below.
        CGVActivity.Companion.openReadOnly(screen);
        Intent readOnly = shadowOf(screen).getNextStartedActivity();
        CGVActivity reader = Robolectric.buildActivity(CGVActivity.class, readOnly).setup().get();
        // The reader stays open although nothing was accepted; != VISIBLE lets the accept button
        // be either INVISIBLE or GONE.
        assertFalse(reader.isFinishing());
        assertTrue(reader.findViewById(R.id.btn_accept).getVisibility() != View.VISIBLE);
    }
}
