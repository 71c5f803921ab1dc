/*
 * Runs an optional follow-up once an animator ends, overriding only onAnimationEnd of the adapter.
 */
package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

/** Runs the follow-up action, when there is one, once the animation ends. */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final Function0<?> action;
    public final int kind;

    public ActionAnimatorListener(final Function0<?> action, final int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // With a null action the listener does nothing. Animator.cancel also leads to
        // onAnimationEnd, so the action runs after a cancel too.
        if (action != null) {
            action.invoke();
        }
    }
}
