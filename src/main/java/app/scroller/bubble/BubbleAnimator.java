/*
 * Pairs a view with two inflated AnimatorSets aimed at it and keeps its pivot at fixed fractions
 * of its measured size. The start set waits one second and notifies a VisibilityAnimatorListener.
 */
package app.scroller.bubble;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.fabmenu.VisibilityAnimatorListener;

public final class BubbleAnimator {

    public final View target;
    public final AnimatorSet startAnimator;
    public final AnimatorSet endAnimator;
    public final float pivotXFraction;
    public final float pivotYFraction;

    public BubbleAnimator(View target, float pivotXFraction, float pivotYFraction) {
        this.target = target;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;
        startAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(target.getContext(), 2130837507);
        startAnimator.setStartDelay(1000);
        startAnimator.setTarget(target);

        endAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(target.getContext(), 2130837508);
        endAnimator.setTarget(target);

        startAnimator.addListener(new VisibilityAnimatorListener(target));
        updatePivot();
    }

    public final void updatePivot() {
        // Fractions 1 and 1 on a 200 by 80 view give a pivot of (200, 80). Before measurement both
        // sizes are 0, so BubbleReveal runs this again before starting.
        target.setPivotX(pivotXFraction * target.getMeasuredWidth());
        target.setPivotY(pivotYFraction * target.getMeasuredHeight());
    }
}
