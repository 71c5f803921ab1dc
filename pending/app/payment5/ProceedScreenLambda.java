package app.payment5;

import C.e0_2;

import Rd.F_2;

import X.v_2;

import common.ProceedScreens;

import ge.n_2;

public final class ProceedScreenLambda implements n_2 {
    public final e0_2 padding;
    public final PaymentStatus status;
    public final ge.k_2 onAction;
    public final ProceedBraleTroViewModel viewModel;
    public final ge.a_2 primaryAction;
    public final ge.a_2 secondaryAction;
    public final int changed;

    public ProceedScreenLambda(e0_2 paddingValues, PaymentStatus paymentStatus, ge.k_2 onAction, ProceedBraleTroViewModel proceedBraleTroViewModel, ge.a_2 primaryAction, ge.a_2 secondaryAction, int i) {
        this.padding = paddingValues;
        this.status = paymentStatus;
        this.onAction = onAction;
        this.viewModel = proceedBraleTroViewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        X.l_2 composer = (X.l_2) obj;
        // The changed flags are recomputed with bit 0 set, forcing ProceedScreen to run instead of
        // skipping.
        int updatedFlags = v_2.r(this.changed | 1);
        ProceedScreens.ProceedScreen(this.padding, this.status, this.onAction, this.viewModel, this.primaryAction, this.secondaryAction, composer, updatedFlags);
        return F_2.a;
    }
}
