/*
 * After a fade-out the header is transparent but still laid out and clickable. Setting the
 * fragment's frame layout to GONE when the animation ends removes it from layout and from touch
 * handling.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.tariff.ui3.TicketFragment;

/** Hides the ticket screen's header once its fade-out ends, so the faded header takes no taps. */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final TicketFragment fragment;
    public final int id;

    public FadeOutListener(TicketFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.binding.frameLayout.setVisibility(View.GONE);
    }
}
