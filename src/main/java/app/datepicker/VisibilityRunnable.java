/*
 * Toggles one view between VISIBLE and GONE: mode chooses the view and the visible flag sets the
 * direction. Modes 0 to 2 act on PaymentDialogFragment: the card form container, a layout inside
 * the form view, and the error status message. Other modes start from a PaymentFormPresenter and
 * toggle its dialog fragment's web container. The three-argument constructor accepts any mode; the
 * two-argument one fixes mode 2.
 */
package app.datepicker;

import installments.CardFormRenderer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ActivityListLoadedTariffBinding;

import payment.ui.PaymentFormPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean visible;

    public VisibilityRunnable(int mode, boolean visible, Object target) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int defaultFlags;
        CardFormRenderer cardFormRenderer;
        ActivityListLoadedTariffBinding binding;
        // Modes 0 to 2 cast target to PaymentDialogFragment; any other mode casts it to
        // PaymentFormPresenter, so a mismatched pair throws ClassCastException.
        switch (mode) {
            case 0:
                defaultFlags = PaymentDialogFragment.defaultFlags;
                PaymentDialogFragment paymentDialogFragment = (PaymentDialogFragment) target;
                // Modes 0 and 1 use GONE when hiding, so a hidden view also gives up its space in
                // the layout.
                boolean show = visible;
                Intrinsics.checkNotNullParameter(paymentDialogFragment, "this$0");
                cardFormRenderer = paymentDialogFragment.cardFormRenderer;
                // If the card form renderer has not been created yet, the view is left as is and
                // no refresh happens.
                if (cardFormRenderer != null) {
                    if (show) {
                        cardFormRenderer.getContainer().setVisibility(View.VISIBLE);
                    } else {
                        cardFormRenderer.getContainer().setVisibility(View.GONE);
                    }
                }

                if (cardFormRenderer != null) {
                    // The renderer is refreshed on both the show path and the hide path.
                    cardFormRenderer.refresh();
                }
                return;
            case 1:
                defaultFlags = PaymentDialogFragment.defaultFlags;
                PaymentDialogFragment paymentDialogFragment2 = (PaymentDialogFragment) target;
                boolean show2 = visible;
                cardFormRenderer = paymentDialogFragment2.cardFormRenderer;
                if (cardFormRenderer != null) {
                    if (show2) {
                        ((LinearLayout) cardFormRenderer.getFormView().findViewById(2131362618)).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) cardFormRenderer.getFormView().findViewById(2131362618)).setVisibility(View.GONE);
                    }
                }

                if (cardFormRenderer != null) {
                    cardFormRenderer.refresh();
                }
                return;
            case 2:
                defaultFlags = PaymentDialogFragment.defaultFlags;
                PaymentDialogFragment dialogFragment = (PaymentDialogFragment) target;
                if (visible) {
                    // Unlike modes 0 and 1, a missing view is not skipped: errorStatusMessage must
                    // be set before this runs, or UninitializedPropertyAccessException is thrown.
                    View errorStatusMessage = dialogFragment.errorStatusMessage;
                    if (errorStatusMessage != null) {
                        errorStatusMessage.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("errorStatusMessage");
                        throw null;
                    }
                } else {
                    View errorStatusMessage = dialogFragment.errorStatusMessage;
                    if (errorStatusMessage != null) {
                        errorStatusMessage.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("errorStatusMessage");
                        throw null;
                    }
                }

                return;
            default:
                // A null binding makes this mode do nothing, but getDialogFragment itself must
                // succeed.
                binding = ((PaymentFormPresenter) target).getDialogFragment().binding;
                if (binding != null) {
                    ConstraintLayout container = (ConstraintLayout) binding.webContainer;
                    if (visible) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
                return;
        }
    }

    /**
     * Shortcut for mode 2, so callers that toggle the error message pass only the flag and the
     * fragment.
     */
    public VisibilityRunnable(boolean visible, PaymentDialogFragment fragment) {
        this.mode = 2;
        this.visible = visible;
        this.target = fragment;
    }
}
