package app.payment5;

import Rd.F_2;

import U.A1_2;
import U.L_2;
import U.N_2;
import U.s1_2;

import X.m_2;
import X.o0_2;
import X.p_2;
import X.s0_2;
import X.v_2;

import app.callbacks.ActivityActionFunction;
import app.sync.ScreenContentLambda;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import ge.n_2;

public final class ProceedContentLambda implements n_2 {
    public final int kind;
    public final ProceedBraleTroComponentActivity activity;

    public ProceedContentLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, int i) {
        this.kind = i;
        this.activity = proceedBraleTroComponentActivity;
    }

    /**
     * Kinds nest: 0 wraps kind 1 in the app theme, 1 puts kind 2 inside a surface, and 2 builds
     * the screen.
     */
    @Override
    public final Object i(Object obj, Object obj2) {
        int kind = this.kind;
        F_2 unit = F_2.a;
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
                    // Passing the same activity keeps every nested level bound to one screen
                    // instance.
                    AppTheme.ThemedContent(false, false, B0.g_2.T(621298357, new ProceedContentLambda(proceedBraleTroComponentActivity, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 1: {
                X.l_2 composer = (X.l_2) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = 1 & changed;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(forceFlag, shouldRun)) {
                    s0_2 trace = p_2.a;
                    // The background colour is read from the theme local N_2.a, so it follows
                    // theme changes.
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composerImpl.k(N_2.a)).n, 0L, 0.0F, 0.0F,
                            B0.g_2.T(-1979122416, new ProceedContentLambda(proceedBraleTroComponentActivity, 2), composerImpl), composerImpl, 12582918, 122);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            default: {
                X.l_2 composer = (X.l_2) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(forceFlag, shouldRun)) {
                    s0_2 trace = p_2.a;
                    // Status is collected as state, so each new PaymentStatus emitted by the view
                    // model recomposes the bar and content lambdas that share it.
                    o0_2 statusState = v_2.d(proceedBraleTroComponentActivity.getViewModel().status, composerImpl);
                    s1_2.a(null, B0.g_2.T(2054795724, new ActivityActionFunction(10, proceedBraleTroComponentActivity, statusState), composerImpl), null, null, null, 0, 0L,
                            0L, null, B0.g_2.T(850677537, new ScreenContentLambda(7, proceedBraleTroComponentActivity, statusState), composerImpl), composerImpl, 805306416, 509);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
        }
    }
}
