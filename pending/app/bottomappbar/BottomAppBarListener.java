package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;
    public final int mode;

    public BottomAppBarListener(BottomAppBar bar, int mode) {
        super();
        this.mode = mode;
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 1: {
                this.bar.i1 = null;
                break;
            }
            case 2: {
                this.bar.j1 = null;
                this.bar.v1 = false;
                break;
            }
            default: {
                super.onAnimationEnd(animation);
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int state = this.mode;
        switch (state) {
            case 0: {
                if (!this.bar.v1) {
                    this.bar.I(this.bar.k1, this.bar.w1);
                }
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            default: {
                // The start is forwarded first. The translation is applied only when E() returns a
                // FloatingActionButton, so null or any other view is left alone.
                bar.B1.onAnimationStart(animator);
                FloatingActionButton fab;
                View view = this.bar.E();
                if (view instanceof FloatingActionButton) {
                    fab = (FloatingActionButton) view;
                } else {
                    fab = null;
                }
                if (fab != null) {
                    fab.setTranslationX(BottomAppBar.z(this.bar));
                }
                break;
            }
        }
    }
}
