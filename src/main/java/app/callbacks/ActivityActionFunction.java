/*
 * Compose calls this as a composable lambda, passing the Composer and the change bitmask. The code
 * casts activity to the screen class for its kind and calls that screen's content composable. Any
 * kind other than 4 and 10 takes the HCE payment path, so activity must match kind or the cast
 * throws.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A screen's top bar slot, chosen by kind, drawn by the screen's activity: kind 4 is the about
 * screen's bar, titled by the view model's title; kind 8 is the HCE
 * payment screen's bar (PaymentContent with its close button), kind 10 the card reload payment
 * screen's (its close button only while the item to pay is missing).
 */
public final class ActivityActionFunction implements Function2 {
    public final int kind;
    public final Object activity;
    public final State state;

    public ActivityActionFunction(int kind, Object activity, State state) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The interface is raw, so the change bitmask arrives boxed as an Integer.
        int changed = (Integer) obj2;
        // The body runs unless the low two bits of changed are exactly 2 and the composer allows
        // skipping. For example, changed 2 may skip, while changed 3 always runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (kind == 4) {
                AboutComponentActivity screen = (AboutComponentActivity) activity;
                // state holds a string resource id, resolved with getString on each run, so the
                // title follows the state's latest value.
                screen.AboutContent(screen.getString((Integer) state.getValue()), composer, 0);
            } else if (kind == 10) {
                ProceedBraleTroComponentActivity screen = (ProceedBraleTroComponentActivity) activity;
                screen.PaymentContent(screen.getViewModel().paymentRequest == null, composer, 0);
            } else {
                ((ProceedHCEPaymentComponentActivity) activity).PaymentContent(true, composer, 0);
            }
        } else {
            // Skipping keeps what the previous composition drew for this slot.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
