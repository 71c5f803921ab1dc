package app.tariff.ui;

import B0.g_2;

import kotlin.Unit;

import U.A1_2;
import U.L_2;
import U.N_2;
import U.s1_2;

import X.m_2;
import X.p_2;
import X.s0_2;

import app.callbacks.ContentLambda;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationComponentActivity;

import ge.n_2;

import he.D_2;

/**
 * One class serves four nested composable bodies; kind picks which one runs, and each level builds
 * the next with kind plus one.
 */
public final class TariffInfoLambda implements n_2 {
    public final int kind;
    public final TariffInformationComponentActivity activity;
    public final D_2 state;

    public TariffInfoLambda(TariffInformationComponentActivity activity, D_2 state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    /**
     * Every case returns the unit value, so callers get no result to act on.
     */
    @Override
    public final Object i(Object object, Object object2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean defaultFlag = false;
        final D_2 tariffHolder = this.state;
        TariffInformationComponentActivity activity = this.activity;
        switch (kind) {
            case 0: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                // When the low two bits of changed equal 2, nothing changed and the composer may
                // skip this body; otherwise it must run.
                boolean shouldExecute = (changed & 3) != 2;
                int lowBit = changed & 1;
                m_2 composerImpl = (m_2) composer;
                // N decides whether to render; when it declines, Q skips the group so the earlier
                // output is reused.
                if (composerImpl.N(lowBit, shouldExecute)) {
                    s0_2 composeLocalKey = p_2.a;
                    // Kind 0 wraps kind 1 in the app theme; 384 is the changed mask passed down
                    // with the call.
                    AppTheme.ThemedContent(false, false, g_2.T(-2126228379, new TariffInfoLambda(activity, tariffHolder, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 1: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2 ? true : defaultFlag;
                int lowBit = 1 & changed;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(lowBit, shouldExecute)) {
                    s0_2 composeLocalKey = p_2.a;
                    // Kind 1 places kind 2 in a surface whose colour comes from the composer's
                    // current theme local.
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composerImpl.k(N_2.a)).n, 0L, 0.0f, 0.0f, g_2.T(-1328984790, new TariffInfoLambda(activity, tariffHolder, 2), composerImpl), composerImpl, 12582918, 122);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 2: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2 ? true : defaultFlag;
                int lowBit = 1 & changed;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(lowBit, shouldExecute)) {
                    s0_2 composeLocalKey = p_2.a;
                    // Kind 2 builds a scaffold-like layout with kind 3 as one slot and a
                    // ContentLambda as another.
                    s1_2.a(null, g_2.T(-298741010, new TariffInfoLambda(activity, tariffHolder, 3), composerImpl), null, null, null, 0, 0L, 0L, null, g_2.T(323302521, new ContentLambda(activity, 2), composerImpl), composerImpl, 805306416, 509);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            default: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2;
                int lowBit = 1 & changed;
                m_2 composerImpl = (m_2) composer;
                if (composerImpl.N(lowBit, shouldExecute)) {
                    s0_2 composeLocalKey = p_2.a;
                    // The last kind reads the state's b field as the title string; a value of
                    // another type fails the cast here.
                    activity.titleContent((String) tariffHolder.b, composerImpl, 0);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
        }
    }
}
