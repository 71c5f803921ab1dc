/*
 * Listens to a menu animation and, when the animation finishes without being canceled, calls the
 * bar's M with the stored menu view, offset and visibility and a false last flag.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimationListener extends AnimatorListenerAdapter {

    public boolean canceled;

    public final int offset;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final boolean visible;

    public MenuAnimationListener(BottomAppBar bar, ActionMenuView actionMenu, int offset, boolean visible) {
        super();
        this.bar = bar;
        this.menuView = actionMenu;
        this.offset = offset;
        this.visible = visible;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel, so this flag is what
        // stops a canceled run from reaching M. It is never cleared, so every later end on this
        // listener is skipped too.
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.canceled) {
            this.bar.M(this.menuView, this.offset, this.visible, false);
        }
    }
}
