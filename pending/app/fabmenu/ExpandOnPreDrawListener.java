/*
 * Makes a one-shot ExpandableBehavior.w call for a FloatingActionButton just before the view's
 * next draw. The call happens only if the behavior's b still equals the state captured at
 * construction.
 */
package app.fabmenu;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.Expandable;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int state;
    public final Expandable fab;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, Expandable expandable) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.state = i;
        this.fab = expandable;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first makes the listener fire only once.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.b == this.state) {
            Expandable expandable = this.fab;
            this.behavior.w((View) expandable, this.view, ((FloatingActionButton) expandable).A0.b, false);
        }
        // Returning false cancels this drawing pass, so a new one follows.
        return false;
    }
}
