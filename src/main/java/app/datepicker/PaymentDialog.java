/*
 * Dialog for PaymentDialogFragment that routes the back key by the fragment's state instead of
 * closing at once. The checks run in priority order: a visible web container in redirect state,
 * then a visible web container in receipt mode, then a visible form overlay. Only when none
 * applies does the default back behaviour run.
 */
package app.datepicker;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixleria.sdk.manager.WebManager;

import databinding.ActivityListLoadedTariffBinding;

import payment.ui.PaymentFormPresenter;

import kotlin.jvm.internal.Intrinsics;

import state.PaymentMode;

public final class PaymentDialog extends Dialog {
    public final PaymentDialogFragment fragment;

    public PaymentDialog(PaymentDialogFragment paymentDialogFragment, FragmentActivity session, int themeResId) {
        super(session, themeResId);
        this.fragment = paymentDialogFragment;
    }

    @Override
    public final void onBackPressed() {
        ActivityListLoadedTariffBinding binding = fragment.binding;
        PaymentDialogFragment dialogFragment = fragment;

        if (binding == null || ((ConstraintLayout) binding.webContainer).getVisibility() != 0 ||
                binding == null || ((WebManager) binding.webManager).paymentState !=
                PaymentMode.REDIRECT) {
            binding = fragment.binding;
            if (binding == null || ((ConstraintLayout) binding.webContainer).getVisibility() != 0 ||
                    !fragment.isReceiptMode()) {
                if (fragment.binding != null &&
                        dialogFragment.isFormVisible()) {
                    Intrinsics.checkNotNull(binding);
                    View overlayView = binding.message.root;
                    int visibility = 8;
                    // 8 is View.GONE, the same hiding DialogClickListener applies to this overlay.
                    overlayView.setVisibility(visibility);
                    return;
                }

                // Default back handling runs only when none of the states above applies.
                super.onBackPressed();
                return;
            }

            PaymentFormPresenter presenter = dialogFragment.presenter;
            if (presenter != null) {
                Intrinsics.checkNotNull(binding);
                // In receipt mode the web manager's current response goes to the presenter, as in
                // DialogClickListener mode 0.
                presenter.handleResponse(((WebManager) binding.webManager).response);
            }

            return;
        }

        // Redirect state takes priority: the presenter is told to go back from the redirect, and
        // the dialog stays open.
        PaymentFormPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.onRedirectBack();
        }
    }
}
