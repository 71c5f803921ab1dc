/*
 * Performs one of three navigation actions for the payment activity, chosen by kind when invoked,
 * and returns Unit. Kind 0 closes the activity and opens RCEActivity with the READ load action.
 * Kind 1 only asks the activity to close if it is finished. Any other kind closes it and restarts
 * MainActivity in a fresh task.
 */
package app.payment5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Intent;

import app.ticketing.result.RceLoadAction;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

public final class ProceedActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 takes the MainActivity branch.
     */
    public final int kind;
    public final ProceedBraleTroComponentActivity activity;

    public ProceedActionLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, int i) {
        this.kind = i;
        this.activity = proceedBraleTroComponentActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ProceedBraleTroComponentActivity proceedBraleTroComponentActivity = this.activity;
        switch (this.kind) {
            case 0:
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                // finish is called before the next screen is started; the activity is still passed
                // as the Context for that start call.
                proceedBraleTroComponentActivity.finish();
                RCEActivity.Companion companion2 = RCEActivity.Companion;
                companion2.start(proceedBraleTroComponentActivity, RceLoadAction.READ);
                return unit;
            case 1:
                ProceedBraleTroComponentActivity.Companion companion3 = ProceedBraleTroComponentActivity.Companion;
                proceedBraleTroComponentActivity.closeIfFinished();
                return unit;
            default:
                ProceedBraleTroComponentActivity.Companion companion4 = ProceedBraleTroComponentActivity.Companion;
                proceedBraleTroComponentActivity.finish();
                Intent intent = new Intent(proceedBraleTroComponentActivity, (Class<?>) MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities of the task,
                // so MainActivity becomes its only screen and Back does not lead back to the
                // payment.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Asks MainActivity to open with the item of key value 3 selected.
                intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 3);
                proceedBraleTroComponentActivity.startActivity(intent);
                return unit;
        }
    }
}
