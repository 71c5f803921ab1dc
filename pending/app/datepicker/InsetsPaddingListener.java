package app.datepicker;

import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import android.view.View;

import runtime.Intrinsics;

/**
 * Adds the top inset, such as the status bar, to a fixed base top padding, keeping the view's
 * left, right and bottom padding.
 */
public final class InsetsPaddingListener implements InsetsListener {
    public final int paddingTop;

    public InsetsPaddingListener(int i) {
        this.paddingTop = i;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        int defaultFlags = PaymentDialogFragment.defaultFlags;

        Intrinsics.checkNotNullParameter(view, "v");
        int paddingLeft = view.getPaddingLeft();
        // Insets type 1 is read. With a base of 16px and a 72px inset, the top padding becomes
        // 88px.
        int top = insets.impl.getInsets(1).top;
        int paddingTop = this.paddingTop;
        view.setPadding(paddingLeft, top + paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are consumed, so child views receive no further insets.
        return WindowInsetsWrapper.CONSUMED;
    }
}
