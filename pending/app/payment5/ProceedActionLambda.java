package app.payment5;

import Rd.F_2;

import android.content.Intent;

import app.ticketing.result.RceLoadAction;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

public final class ProceedActionLambda implements ge.a_2 {
    public final int kind;
    public final ProceedBraleTroComponentActivity activity;

    public ProceedActionLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, int i) {
        this.kind = i;
        this.activity = proceedBraleTroComponentActivity;
    }

    @Override
    public final Object invoke() {
        F_2 unit = F_2.a;
        ProceedBraleTroComponentActivity proceedBraleTroComponentActivity = this.activity;
        // Kind 0 reads again through RCEActivity, kind 1 closes only if finished, and any other
        // kind returns to MainActivity on screen 3.
        switch (this.kind) {
            case 0:
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                // The current screen is finished first, so back navigation does not return to it.
                proceedBraleTroComponentActivity.finish();
                RCEActivity.Companion companion2 = RCEActivity.Companion;
                RCEActivity.Companion.start(companion2, proceedBraleTroComponentActivity, RceLoadAction.READ, null, 12);
                return unit;
            case 1:
                ProceedBraleTroComponentActivity.Companion companion3 = ProceedBraleTroComponentActivity.Companion;
                proceedBraleTroComponentActivity.closeIfFinished();
                return unit;
            default:
                ProceedBraleTroComponentActivity.Companion companion4 = ProceedBraleTroComponentActivity.Companion;
                proceedBraleTroComponentActivity.finish();
                Intent intent = new Intent(proceedBraleTroComponentActivity, (Class<?>) MainActivity.class);
                // Flags value passed as is; it combines the intent task flags used for the return
                // to MainActivity.
                intent.setFlags(268468224);
                intent.putExtra(MainActivity.EXTRA_SCREEN, 3);
                proceedBraleTroComponentActivity.startActivity(intent);
                return unit;
        }
    }
}
