/*
 * Concrete ViewWrapper that adds nothing beyond holding the wrapped View.
 */
package app.scroller.bubble;

import android.view.View;

public class SimpleViewWrapper extends ViewWrapper{

    public SimpleViewWrapper(View view) {
        super(view);
    }
}
