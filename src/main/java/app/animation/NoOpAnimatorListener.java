/*
 * Animator listener whose callbacks all do nothing; setting it replaces any listener that an
 * earlier animation left on the view's ViewPropertyAnimator.
 */
package app.animation;

import android.animation.Animator;

public final class NoOpAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
