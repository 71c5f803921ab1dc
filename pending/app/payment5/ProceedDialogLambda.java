package app.payment5;

import Rd.F_2;

import X.m_2;
import X.p_2;
import X.s0_2;
import X.v_2;

import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import ge.n_2;

public final class ProceedDialogLambda implements n_2 {
    public final int kind;
    public final boolean visible;
    public final ProceedBraleTroComponentActivity activity;

    /**
     * Builds kind 0, the dismissable dialog shown only while visible is true.
     */
    public ProceedDialogLambda(boolean z, ProceedBraleTroComponentActivity proceedBraleTroComponentActivity) {
        this.kind = 0;
        this.visible = z;
        this.activity = proceedBraleTroComponentActivity;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int kind = this.kind;
        F_2 unit = F_2.a;
        boolean z = this.visible;
        ProceedBraleTroComponentActivity proceedBraleTroComponentActivity = this.activity;
        switch (kind) {
            case 0: {
                X.l_2 composer = (X.l_2) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(forceFlag, shouldRun)) {
                    s0_2 trace = p_2.a;
                    if (z) {
                        // Each branch opens its own group with a distinct key, and both are closed
                        // by q(false) below, so the slot table stays balanced.
                        composerImpl.V(1954909742);
                        boolean activityChanged = composerImpl.i(proceedBraleTroComponentActivity);
                        Object rememberedValue = composerImpl.I();
                        // The dismiss callback is rebuilt only when the activity changes or
                        // nothing is stored yet; otherwise the remembered one is reused.
                        if (activityChanged || rememberedValue == X.k_2.a) {
                            rememberedValue = new ProceedActionLambda(proceedBraleTroComponentActivity, 1);
                            composerImpl.g0(rememberedValue);
                        }
                        ge.a_2 onDismiss = (ge.a_2) rememberedValue;
                        B0.g_2.b(onDismiss, null, false, null, ProceedLambdaHolder.dialogIcon, composerImpl, 196608, 30);
                    } else {
                        composerImpl.V(1942794446);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            default: {
                X.l_2 composer = (X.l_2) obj;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                // Kind 1 recomposes PaymentContent with the force bit set in the changed flags.
                proceedBraleTroComponentActivity.PaymentContent(z, composer, v_2.r(1));
                return unit;
            }
        }
    }

    /**
     * Builds kind 1; the trailing int argument is ignored.
     */
    public ProceedDialogLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, boolean z, int i) {
        this.kind = 1;
        this.activity = proceedBraleTroComponentActivity;
        this.visible = z;
    }
}
