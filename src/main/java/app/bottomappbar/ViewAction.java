/*
 * Performs one view action chosen by the stored integer: 0 requests layout, 1 and 2 show the soft
 * keyboard for the view, and any other value requests focus.
 */
package app.bottomappbar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewAction implements Runnable {

    public final View view;
    public final int action;

    public ViewAction(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.view.requestLayout();
                break;
            }
            case 1: {
                InputMethodManager imm = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 requests the keyboard without SHOW_IMPLICIT.
                imm.showSoftInput(view, 0);
                break;
            }
            case 2: {
                InputMethodManager imm = this.view.getContext().getSystemService(InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. This case gets the service through
                // the Class overload of getSystemService.
                imm.showSoftInput(this.view, 1);
                break;
            }
            default: {
                this.view.requestFocus();
                break;
            }
        }
    }
}
