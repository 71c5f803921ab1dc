/*
 * Single touch listener whose kind picks the target: kind 0 hides the keyboard for a FieldView
 * spinner, kind 1 clears a SearchView's focus in one soft-input mode, and any other kind toggles a
 * DropdownIconDelegate on one action value. Every branch returns false, so the touch still reaches
 * the view's own handling.
 */
package payment.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import app.common.UiHelpers;
import endicons.DropdownIconDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements View.OnTouchListener {
    public  final int kind;
    public  final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch( View view,  MotionEvent motion) {
        switch (this.kind) {
            case 0: {
                FieldView fieldView = (FieldView)this.target;
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(motion, "<anonymous parameter 1>");
                UiHelpers.Helpers.hideKeyboard(fieldView.spinner);
                return false;
            }
            case 1: {
                SearchView searchView = (SearchView)this.target;
                if (searchView.getSoftInputMode() == 48) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
            }
        }
        DropdownIconDelegate delegate = (DropdownIconDelegate)this.target;
        if (motion.getAction() == 1) {
            long delta = System.currentTimeMillis() - delegate.lastActivatedAt;
            // A gap outside 0 to 300 ms since the last activation resets popupDirty before
            // toggling; a negative gap from a clock change counts too. Example: 150 ms leaves
            // popupDirty as it was.
            if (delta < 0L || delta > 300L) {
                delegate.popupDirty = false;
            }
            delegate.toggle();
            delegate.popupDirty = true;
            // The timestamp is taken after toggling and feeds the next check.
            delegate.lastActivatedAt = System.currentTimeMillis();
        }
        return false;
    }
}
