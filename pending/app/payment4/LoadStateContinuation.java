/*
 * Saves the locals that TariffViewModel.verifyPayment needs across a suspension: the payment
 * method, the lifecycle, the activity, two ints, the value it resumed with, and the label that
 * records where to continue.
 */
package app.payment4;

import androidx.lifecycle.B_2;

import base.BaseActivity;
import paymentmethod.PayzenPaymentMethod;

public final class LoadStateContinuation extends Yd.c_2 {
    public PayzenPaymentMethod paymentMethod;
    public B_2 lifecycle;
    public int firstSavedInt;
    public BaseActivity activity;
    public int secondSavedInt;
    public Object result;
    public int label;
    public final TariffViewModel viewModel;

    public LoadStateContinuation(TariffViewModel tariffViewModel, Yd.c_2 completion) {
        super(completion);
        this.viewModel = tariffViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation.
        this.label |= 0x80000000;
        // Re-enters verifyPayment with this object, which carries the saved fields, and passes
        // null for the three other arguments.
        return TariffViewModel.verifyPayment(this.viewModel, null, null, null, this);
    }
}
