/*
 * Pads a view's top by the system inset from getInsets(1) plus a fixed extra amount, keeping the
 * other three paddings. It consumes the insets, so child views do not receive them.
 */
package app.datepicker;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int paddingTop;

    public InsetsPaddingListener(int i) {
        this.paddingTop = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int defaultFlags = PaymentDialogFragment.defaultFlags;

        Intrinsics.checkNotNullParameter(view, "v");
        int paddingLeft = view.getPaddingLeft();
        // The inset is added to the stored base, not to the current padding, so repeated
        // dispatches do not stack: an inset of 24 plus a base of 16 always gives 40.
        int top = insets.getInsets(1).top;
        int paddingTop = this.paddingTop;
        view.setPadding(paddingLeft, top + paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        return WindowInsetsCompat.CONSUMED;
    }
}
