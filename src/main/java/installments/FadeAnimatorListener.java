/*
 * Finishes an interrupted fade on a brand icon by snapping its alpha to the fade's target: 0.3 for
 * action 0 and 1.0 for any other action. A cancelled fade therefore never leaves the icon at an
 * in-between transparency.
 */
package installments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final ImageView view;

    public FadeAnimatorListener(ImageView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.view.setAlpha(0.3f);
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.view.setAlpha(1.0f);
                break;
        }
    }
}
