/*
 * Captures every argument of one ProceedScreens.ProceedScreen call, including its changed flags,
 * so the same call can be replayed later with only a composer. Each invoke ORs the force bit into
 * the saved flags, passes them through updateChangedFlags, and calls ProceedScreen again with the
 * captured padding, status, callbacks and view model.
 */
package app.payment5;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payment4.PaymentStatus;

import kotlin.Unit;

import common.ProceedScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProceedScreenLambda implements Function2 {
    public final PaddingValues padding;
    public final PaymentStatus status;
    public final Function1 onAction;
    public final ProceedBraleTroViewModel viewModel;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    /**
     * Flags of the original call; bit 0 is added on each replay so the screen runs again instead
     * of skipping.
     */
    public final int changed;

    public ProceedScreenLambda(PaddingValues paddingValues, PaymentStatus paymentStatus, Function1 onAction, ProceedBraleTroViewModel proceedBraleTroViewModel, Function0 primaryAction, Function0 secondaryAction, int i) {
        this.padding = paddingValues;
        this.status = paymentStatus;
        this.onAction = onAction;
        this.viewModel = proceedBraleTroViewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProceedScreens.ProceedScreen(this.padding, this.status, this.onAction, this.viewModel, this.primaryAction, this.secondaryAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
