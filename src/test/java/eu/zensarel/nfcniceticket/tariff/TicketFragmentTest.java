/*
 * Places a new TicketFragment in MainActivity's mainFragment container and waits for its view
 * model's connection value before checking the no-user state. It then calls
 * onEmulatedCardContentUpdated and waits for the footer to show the no-ticket title. Finally it
 * taps the footer's promo button, which must replace the fragment with TariffListFragment.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.tariff.ui2.TariffListFragment;
import app.tariff.ui3.TicketFragment;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the tickets screen in the main screen asks to log in, reloads on an emulated-card update and offers the tariffs. */
@RunWith(RobolectricTestRunner.class)
public class TicketFragmentTest {
    @Test
    public void withoutUserOrTicketsOffersLoginThenTheTariffs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TicketFragment fragment = new TicketFragment();
        // commitNow runs the replacement synchronously, so the fragment's view and binding exist
        // before the polling starts.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.mainFragment, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // Polls up to 100 times 20 ms for the connection LiveData to receive its first value,
        // which the visibility checks depend on.
        for (int i = 0; i < 100 && fragment.getViewModel().connection.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // No user on this phone: the login prompt shows, the user's details do not.
        assertEquals(View.VISIBLE, fragment.binding.titleView.getVisibility());
        assertEquals(View.GONE, fragment.binding.footerBottom.getVisibility());

        fragment.onEmulatedCardContentUpdated();
        // Advancing the main looper by 1.5 seconds runs delayed posts from the update; the loop
        // after it waits up to about 5 more seconds.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        CharSequence noTicket = activity.getText(R.string.no_ticket_title);
        for (int i = 0; i < 250 && !noTicket.equals(fragment.binding.footerTitle.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(noTicket.toString(), fragment.binding.footerTitle.getText().toString());
        // The promo button is looked up inside footerContainer, which holds the no-ticket footer
        // shown after the update.
        fragment.binding.footerContainer.findViewById(R.id.promo_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment) instanceof TariffListFragment);
    }
}
