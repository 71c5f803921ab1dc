package app.payment4;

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

import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;

import ge.n_2;

/**
 * One composable body per variant: 0 applies the theme around variant 1, 1 draws a surface around
 * variant 2, other values draw the screen.
 */
public final class ProceedContentLambda implements n_2 {
    public final int variant;
    public final ProceedHCEPaymentComponentActivity activity;

    public ProceedContentLambda(ProceedHCEPaymentComponentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                m_2 composer = (m_2) obj;
                int flags = (Integer) obj2;
                int i = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                // Renders only when N allows it; otherwise Q skips the group, so nothing below
                // runs on a skipped call.
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    s0_2 key = p_2.a;
                    // Wraps variant 1 under a fixed key; changing the key alters how recomposition
                    // matches this group.
                    AppTheme.apply(false, false, B0.g_2.T(78114519, new ProceedContentLambda(this.activity, 1), composer), composer, 384);
                } else {
                    composer.Q();
                }
                return F_2.a;
            }
            case 1: {
                m_2 composer2 = (m_2) obj;
                int flags2 = (Integer) obj2;
                int i2 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                if (composer2.N(flags2 & 1, (flags2 & 3) != 2)) {
                    s0_2 key2 = p_2.a;
                    // Background colour comes from the value read through N_2.a; content is
                    // variant 2.
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composer2.k(N_2.a)).n, 0L, 0.0f, 0.0f, B0.g_2.T(733873074, new ProceedContentLambda(this.activity, 2), composer2), composer2, 12582918, 122);
                } else {
                    composer2.Q();
                }
                return F_2.a;
            }
            default: {
                m_2 composer3 = (m_2) obj;
                int flags3 = (Integer) obj2;
                int i3 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                if (composer3.N(flags3 & 1, (flags3 & 3) != 2)) {
                    s0_2 key3 = p_2.a;
                    // Collects the view model's uiState so the scaffold recomposes when it
                    // changes.
                    o0_2 screenState = v_2.d(this.activity.getViewModel().uiState, composer3);
                    // Both slots share the same screenState, so top bar and content always see one
                    // state.
                    s1_2.a(null, B0.g_2.T(1460533870, new ActivityActionFunction(8, this.activity, screenState), composer3), null, null, null, 0, 0L, 0L, null, B0.g_2.T(190833987, new ScreenContentLambda(4, this.activity, screenState), composer3), composer3, 805306416, 509);
                } else {
                    composer3.Q();
                }
                return F_2.a;
            }
        }
    }
}
