/*
 * Resets a view to full opacity at its resting position, then slides it by height times direction
 * times factor while fading it out. The next callback goes to an ActionAnimatorListener of kind 2
 * on the same animator.
 */
package app.animation;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function0;

import listener.ActionAnimatorListener;

public final class SlideOutAction implements Function0 {

    public final View target;
    public final int direction;
    public final float factor;
    public final long delay;
    public final Function0 next;

    public SlideOutAction(View view, int direction, float factor, long delay, Function0 next) {
        this.target = view;
        this.direction = direction;
        this.factor = factor;
        this.delay = delay;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        View view = target;
        // Resetting first makes each slide start from the same place, even if an earlier animation
        // left the view shifted or faded.
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
        view.animate()
                .translationY((float) view.getHeight() * direction * factor)
                .alpha(0.0f)
                .setListener(new ActionAnimatorListener(this.next, 2))
                .setStartDelay(delay);
        return Unit.INSTANCE;
    }
}
