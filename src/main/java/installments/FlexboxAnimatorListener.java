package installments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restores a view's state when its animation stops early or ends. For action 0, a cancel snaps
 * alpha back to 1.0. For action 1, the end of the animation makes the view visible. All other
 * cases fall through to the adapter's default behaviour.
 */
public final class FlexboxAnimatorListener extends AnimatorListenerAdapter {
    public final int action;       // 0 = restore alpha on cancel, 1 = show the view on end
    public final View view;

    public FlexboxAnimatorListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                view.setAlpha(1.0f);
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (action) {
            case 1:
                View target = this.view;
                // The view field is final but may have been passed as null. The check skips the
                // visibility change in that case.
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationEnd(animation);
        }
    }
}
