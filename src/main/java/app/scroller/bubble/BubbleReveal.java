/*
 * show cancels the delayed start set. Only if the view is INVISIBLE does it make the view visible,
 * refresh the pivot and play the end set.
 */
package app.scroller.bubble;

import android.view.View;

public class BubbleReveal {

    public final BubbleAnimator target;

    public BubbleReveal(BubbleAnimator target) {
        this.target = target;
    }

    public final void show() {
        BubbleAnimator animator = target;
        animator.startAnimator.cancel();
        View view = animator.target;
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            animator.updatePivot();
            animator.endAnimator.start();
        }
    }
}
