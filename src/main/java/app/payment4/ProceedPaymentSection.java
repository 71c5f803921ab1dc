/*
 * A composable lambda for the payment section of the proceed screen, with two behaviours chosen by
 * which constructor runs. Variant 0, from the (boolean, activity) constructor, shows an IconButton
 * only when showPassMessage is true; the button's click handler is a remembered
 * ProceedFinishLambda, and its content is ProceedComposables.proceedContent. Variant 1, from the
 * (activity, boolean, int) constructor, calls the activity's PaymentContent again with the same
 * showPassMessage and the composer it is given.
 */
package app.payment4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;


public final class ProceedPaymentSection implements Function2 {
    public final int variant;
    public final ProceedHCEPaymentComponentActivity activity;
    public final boolean showPassMessage;

    public ProceedPaymentSection(ProceedHCEPaymentComponentActivity activity, boolean showPassMessage, int i) {
        // This constructor always selects variant 1, the branch that calls PaymentContent.
        variant = 1;
        this.activity = activity;
        this.showPassMessage = showPassMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int i = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    boolean z = this.showPassMessage;
                    ProceedHCEPaymentComponentActivity proceedHCEPaymentComponentActivity = this.activity;
                    if (z) {
                        // Each branch opens a replace group with its own key, so the composer
                        // keeps the button's slots separate from the empty branch; the
                        // endReplaceGroup below closes whichever group was opened.
                        composer.startReplaceGroup(-1794793908);
                        boolean changed = composer.changedInstance(proceedHCEPaymentComponentActivity);
                        Object remembered = composer.rememberedValue();
                        // The click lambda is rebuilt only when the activity instance has changed
                        // or nothing has been remembered yet; otherwise the stored lambda is
                        // reused, so the IconButton gets a stable callback.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ProceedFinishLambda(proceedHCEPaymentComponentActivity, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        IconButtonKt.IconButton((Function0) remembered, null, false, null, null, null, (kotlin.jvm.functions.Function2) ProceedComposables.proceedContent, composer, 1572864, 62);
                    } else {
                        composer.startReplaceGroup(-1805580916);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                ProceedHCEPaymentComponentActivity proceedHCEPaymentComponentActivity2 = this.activity;
                int i2 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                proceedHCEPaymentComponentActivity2.PaymentContent(this.showPassMessage, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public ProceedPaymentSection(boolean showPassMessage, ProceedHCEPaymentComponentActivity activity) {
        // Selects variant 0, the branch that shows the IconButton only when showPassMessage is
        // true.
        variant = 0;
        this.showPassMessage = showPassMessage;
        this.activity = activity;
    }
}
