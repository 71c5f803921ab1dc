package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import ge.a_2;

/**
 * Global layout listener that runs its function once, on the first layout pass after it is
 * registered.
 */
public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final a_2 function;

    public OneShotLayoutListener(View view, a_2 function) {
        this.view = view;
        this.function = function;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before invoking so that a layout triggered by the function cannot run it again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.function.invoke();
    }
}
