/*
 * A Runnable whose id picks the action to run on target: reload a TicketFragment's tickets, or
 * dismiss a DialogFragment.
 */
package app.sheet;

import androidx.fragment.app.DialogFragment;

import app.tariff.ui3.TicketFragment;

/** One runnable class for several screens; id picks the action run on target. */
public final class SheetSlideRunnable implements Runnable {
    public final Object target;
    public final int id;

    public SheetSlideRunnable(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        // target is cast according to id, so its type must match: a TicketFragment for 10, a
        // DialogFragment for 25; any other type throws ClassCastException.
        switch (id) {
            case 10:
                // The emulated card's content changed: reload the user's tickets.
                ((TicketFragment) target).getViewModel().loadTickets();
                return;
            case 25:
                // The card payment dialog could not be set up: close it.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            // Any other id does nothing.
            default:
                return;
        }
    }
}
