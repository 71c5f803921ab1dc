/*
 * Wraps the activity's finishAndOpenMain as a no-argument Kotlin function, so it can serve as a
 * click callback, as it does for the IconButton in ProceedPaymentSection.
 */
package app.payment4;

import kotlin.Unit;

import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ProceedFinishLambda implements Function0 {
    public final int variant;
    public final ProceedHCEPaymentComponentActivity activity;

    public ProceedFinishLambda(ProceedHCEPaymentComponentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both branches call finishAndOpenMain and return Unit, so the variant value does not
        // change what happens.
        switch (variant) {
            case 0:
                ProceedHCEPaymentComponentActivity proceedHCEPaymentComponentActivity = this.activity;
                int i = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                proceedHCEPaymentComponentActivity.finishAndOpenMain();
                return Unit.INSTANCE;
            default:
                ProceedHCEPaymentComponentActivity proceedHCEPaymentComponentActivity2 = this.activity;
                int i2 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                proceedHCEPaymentComponentActivity2.finishAndOpenMain();
                return Unit.INSTANCE;
        }
    }
}
