/*
 * Updates a side sheet view's margin while an animator runs. On each frame it passes the start
 * offset, zero and the animated fraction to B5.a_2.c to get a margin. It then hands that margin
 * and the layout params to the behavior's b helper and requests a new layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.sidesheet.a_2;

/**
 * An action to perform when the side sheet needs to update its geometry depending on the value of
 * an animator's value.
 */
public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior<?> behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startOffset;
    public final View view;

    public MarginAnimatorListener(SideSheetBehavior<?> behavior, ViewGroup.MarginLayoutParams params, int startOffset, View view) {
        this.behavior = behavior;
        this.params = params;
        this.startOffset = startOffset;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        a_2 helper = this.behavior.b;
        float fraction = animator.getAnimatedFraction();
        int margin = B5.a_2.c(this.startOffset, 0, fraction);
        helper.d0(this.params, margin);
        // Changing the layout params alone does not move the view; the layout pass applies the new
        // margin.
        this.view.requestLayout();
    }

}
