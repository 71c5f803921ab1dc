/*
 * Compose bodies tied to the payment activity, chosen by which constructor built the object. Built
 * with (visible, activity), it draws a dismiss icon button only when visible is true; a click runs
 * ProceedActionLambda kind 1, which asks the activity to close if it is finished. Built with
 * (activity, visible, int), it calls the activity's PaymentContent again with the same visible
 * value and the force bit set.
 */
package app.payment5;

import kotlin.Unit;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.RecomposeScopeImplKt;

import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProceedDialogLambda implements Function2 {
    public final int kind;
    /**
     * Both kinds read it: kind 0 shows the button only when it is true, and kind 1 passes it on to
     * PaymentContent.
     */
    public final boolean visible;
    public final ProceedBraleTroComponentActivity activity;

    /**
     * Sets kind 0, the button body.
     */
    public ProceedDialogLambda(boolean z, ProceedBraleTroComponentActivity proceedBraleTroComponentActivity) {
        this.kind = 0;
        this.visible = z;
        this.activity = proceedBraleTroComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean z = this.visible;
        ProceedBraleTroComponentActivity proceedBraleTroComponentActivity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Companion trace = Composer.Companion;
                    if (z) {
                        // Each branch opens its own group with a distinct key, and both are closed
                        // by endReplaceGroup below, so the slot table stays balanced.
                        composerImpl.startReplaceGroup(1954909742);
                        // The click action is remembered and rebuilt only when the activity
                        // instance changes or nothing is stored yet, so recompositions hand
                        // IconButton the same lambda.
                        boolean activityChanged = composerImpl.changedInstance(proceedBraleTroComponentActivity);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (activityChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ProceedActionLambda(proceedBraleTroComponentActivity, 1);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        Function0 onDismiss = (Function0) rememberedValue;
                        // The icon content is the shared dialogIcon from ProceedLambdaHolder,
                        // which draws the close icon.
                        IconButtonKt.IconButton(onDismiss, null, false, null, null, null, (Function2) ProceedLambdaHolder.dialogIcon, composerImpl, 1572864, 62);
                    } else {
                        composerImpl.startReplaceGroup(1942794446);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                // updateChangedFlags(1) sets the force bit, so PaymentContent runs its body
                // instead of skipping.
                proceedBraleTroComponentActivity.PaymentContent(z, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }

    /**
     * Sets kind 1, the PaymentContent body; the int argument is not stored.
     */
    public ProceedDialogLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, boolean z, int i) {
        this.kind = 1;
        this.activity = proceedBraleTroComponentActivity;
        this.visible = z;
    }
}
