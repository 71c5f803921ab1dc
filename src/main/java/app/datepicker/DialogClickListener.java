/*
 * Click handler for PaymentDialogFragment whose behaviour is chosen by mode. Mode 0 acts as a
 * close or back button: it hides the keyboard, then it hides the message overlay, passes the web
 * manager's response to the presenter in receipt mode, or dismisses the dialog and ends the
 * session. Every other mode only hides the message overlay. Both paths need the fragment's binding
 * to exist whenever the overlay is touched.
 */
package app.datepicker;

import android.content.Context;
import android.view.View;

import com.ixleria.sdk.manager.WebManager;

import databinding.ActivityListLoadedTariffBinding;

import payment.ui.PaymentFormPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.payment2.PaymentSession;

import app.common.UiHelpers;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final PaymentDialogFragment fragment;

    public DialogClickListener(PaymentDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int flags;
        PaymentDialogFragment dialogFragment;
        ActivityListLoadedTariffBinding binding;
        switch (mode) {
            case 0:
                flags = PaymentDialogFragment.defaultFlags;
                dialogFragment = fragment;
                // getContext is null when the fragment is detached, so checking it first keeps
                // requireContext from throwing.
                if (dialogFragment.getContext() != null) {
                    UiHelpers.Helpers companion = UiHelpers.Helpers;
                    Context ctx = dialogFragment.requireContext();
                    companion.getClass();
                    UiHelpers.Helpers.dismissKeyboard(ctx);
                }

                // An open overlay is closed first, so that click only removes the overlay and
                // leaves the dialog open.
                if (dialogFragment.isFormVisible()) {
                    binding = dialogFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View overlayView = binding.message.root;
                    overlayView.setVisibility(View.GONE);
                } else {
                    PaymentFormPresenter presenter;
                    if (dialogFragment.isReceiptMode()) {
                        presenter = dialogFragment.presenter;
                        if (presenter != null) {
                            binding = dialogFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            presenter.handleResponse(((WebManager) binding.webManager).response);
                        }
                    } else {
                        // This is the same shutdown as CancelListener: dismiss, notify the
                        // PaymentSession cast from the presenter's listener, then finish the
                        // presenter.
                        dialogFragment.dismiss();
                        presenter = dialogFragment.presenter;
                        if (presenter != null) {
                            PaymentSession session1 = (PaymentSession) presenter.engineHandlerListener;
                            session1.onQuitRequested();
                            presenter.finish();
                        }
                    }
                }
                return;
            default:
                flags = PaymentDialogFragment.defaultFlags;
                dialogFragment = fragment;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // checkNotNull throws if the view binding is already gone, so this mode must not
                // run after the view is destroyed.
                binding = dialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                View overlayView = binding.message.root;
                overlayView.setVisibility(View.GONE);
                return;
        }
    }
}
