package installments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of three animations on the card input view's logo container, chosen by action. Action 0
 * animates an integer from 0 down to minus the container's height over 300 ms and feeds each value
 * to a MarginAnimationListener. Action 1 removes the container from layout with GONE. Any other
 * action fades every child logo back to full opacity. Each branch throws
 * UninitializedPropertyAccessException if the container has not been set yet.
 */
public final class LogosAnimationRunnable implements Runnable {
    public final int action;
    public final CardInputView owner;

    public LogosAnimationRunnable(CardInputView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                View logosFlexboxLayout = owner.logosFlexboxLayout;
                if (logosFlexboxLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logosFlexboxLayout");
                    throw null;
                }
                // Example: a container 120 px tall yields values from 0 to -120 over 300 ms.
                ValueAnimator animator = ValueAnimator.ofInt(0, -logosFlexboxLayout.getHeight());
                animator.addUpdateListener(new MarginAnimationListener(owner, 1));
                animator.setDuration(300L);
                animator.start();
                break;
            }
            case 1: {
                View logosLayout = owner.logosFlexboxLayout;
                if (logosLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logosFlexboxLayout");
                    throw null;
                }

                logosLayout.setVisibility(View.GONE);
                break;
            }
            default: {

                ViewGroup logosFlexboxLayout2 = owner.logosFlexboxLayout;
                if (logosFlexboxLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logosFlexboxLayout");
                    throw null;
                }

                int childCount = logosFlexboxLayout2.getChildCount();

                // The child count is read once before the loop, so children added or removed
                // during the loop are not accounted for. Each child gets a FlexboxAnimatorListener
                // that restores alpha 1.0 if its fade is cancelled.
                for (int i = 0; i < childCount; i++) {
                    ViewGroup layout = owner.logosFlexboxLayout;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("logosFlexboxLayout");
                        throw null;
                    }

                    View it = layout.getChildAt(i);
                    it.animate()
                            .alpha(1.0F)
                            .setDuration(300L)
                            .setListener(new FlexboxAnimatorListener(it, 0))
                            .start();
                }
                break;
            }
        }

    }
}
