/*
 * Keeps the locals of TariffViewModel.loadTariff across a suspension: the lifecycle, the state
 * flow, the activity, two ints, the value it resumed with, and the label that records where to
 * continue.
 */
package app.payment4;

import Jf.a0_2;

import androidx.lifecycle.B_2;

import base.BaseActivity;

public final class ProceedSaveContinuation extends Yd.c_2 {
    public B_2 lifecycle;
    public a0_2 stateFlow;
    public int firstSavedInt;
    public BaseActivity activity;
    public int secondSavedInt;
    public Object result;
    public int label;
    public final TariffViewModel viewModel;

    public ProceedSaveContinuation(TariffViewModel tariffViewModel, Yd.c_2 completion) {
        super(completion);
        this.viewModel = tariffViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation.
        this.label |= 0x80000000;
        // Resumes loadTariff by passing this object, with its saved fields, and null for the two
        // other arguments.
        return this.viewModel.loadTariff(null, null, this);
    }
}
