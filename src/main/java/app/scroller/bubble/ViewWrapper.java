/*
 * Abstract holder for one View, fixed at construction and never reassigned.
 */
package app.scroller.bubble;

import android.view.View;

public abstract class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
