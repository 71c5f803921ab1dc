/*
 * Sets a view's visibility from animator callbacks, in one of two modes fixed by the chosen
 * constructor. The cancelled field serves both modes. In mode 0 it holds the constructor flag and
 * never changes. In mode 1 it records a cancel during the current run.
 */
package app.fabmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/*
 * Mode 0: the flag given at construction shows the view on start and, when unset, hides it on end.
 * Mode 1: hides the view on end unless the animation was cancelled.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View view;
    public boolean cancelled;

    public VisibilityAnimatorListener(View view) {
        this.mode = 1;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationCancel(animator);
                // Recorded so the following end callback keeps the view visible.
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (!this.cancelled) {
                    this.view.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                super.onAnimationEnd(animator);
                if (!this.cancelled) {
                    this.view.setVisibility(View.INVISIBLE);
                }
                // Resetting here lets the same listener be reused for the next run of the
                // animator.
                this.cancelled = false;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // With the flag true, the view becomes VISIBLE on start and stays so at the end;
                // with it false, nothing happens on start and the view turns INVISIBLE at the end.
                if (this.cancelled) {
                    this.view.setVisibility(View.VISIBLE);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Mode 0 never changes cancelled again, since its cancel callback only calls super.
     */
    public VisibilityAnimatorListener(View view, boolean z) {
        this.mode = 0;
        this.cancelled = z;
        this.view = view;
    }
}
