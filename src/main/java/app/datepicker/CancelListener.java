/*
 * Ends the payment session when the dialog is cancelled. If the fragment has a presenter, its
 * engine listener is cast to PaymentSession and told quit was requested, then the presenter
 * finishes; the cast throws if the listener is another type, and without a presenter nothing
 * happens.
 */
package app.datepicker;

import android.content.DialogInterface;

import payment.ui.PaymentFormPresenter;

import app.payment2.PaymentSession;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final PaymentDialogFragment fragment;

    public CancelListener(PaymentDialogFragment paymentDialogFragment) {
        this.fragment = paymentDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int defaultFlags = PaymentDialogFragment.defaultFlags;
        PaymentFormPresenter presenter = fragment.presenter;

        if (presenter != null) {
            PaymentSession session1 = (PaymentSession) presenter.engineHandlerListener;
            session1.onQuitRequested();
            presenter.finish();
        }
    }
}
