/*
 * Runs a given function once, at the next global layout of a view: onGlobalLayout unregisters this
 * listener from the view's tree observer, then invokes the function.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Function0 function;

    public OneShotLayoutListener(View view, Function0 function) {
        this.view = view;
        this.function = function;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.function.invoke();
    }
}
