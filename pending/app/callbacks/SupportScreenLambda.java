package app.callbacks;

import Rd.F_2;

import U.A1_2;
import U.L_2;
import U.N_2;
import U.s1_2;

import X.s0_2;

import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;

// Composable parts of the support screen; kind selects which part is drawn.
public final class SupportScreenLambda implements ge.n_2 {
    public final int kind;
    public final SupportComponentActivity activity;

    public SupportScreenLambda(SupportComponentActivity supportComponentActivity, int i) {
        this.kind = i;
        this.activity = supportComponentActivity;
    }

    /**
     * Kinds 0 to 3 nest: each one draws its content through a new instance with the next kind,
     * down to kind 3, which renders the screen with a title read from a string resource. Any kind
     * outside 0 to 3 draws an icon button instead.
     */
    @Override
    public final Object i(Object obj, Object obj2) {
        int i = this.kind;
        F_2 unit = F_2.a;
        boolean z = false;
        SupportComponentActivity supportComponentActivity = this.activity;
        switch (i) {
            case 0:
                X.m_2 composer = (X.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                int i10 = SupportComponentActivity.INITIAL_VALUE;
                // When the low two bits of the int argument equal 2, z stays false. The result of
                // N, given bit 0 and z, decides between drawing and calling Q(). The same check
                // opens every kind.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (composer.N(intValue & 1, z)) {
                    s0_2 marker = X.p_2.a;
                    // The nested kind 1 lambda is passed through B0.g_2.T with a fixed key, and so
                    // is every nested lambda below. Each call site keeps its own key.
                    app.ui.theme.AppTheme.ThemedContent(false, false, B0.g_2.T(-569072264, new SupportScreenLambda(supportComponentActivity, 1), composer), composer, 384);
                } else {
                    composer.Q();
                }
                return unit;
            case 1:
                X.m_2 composer2 = (X.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i11 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                if (composer2.N(intValue2 & 1, z)) {
                    s0_2 marker2 = X.p_2.a;
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composer2.k(N_2.a)).n, 0L, 0.0f, 0.0f, B0.g_2.T(-1668611885, new SupportScreenLambda(supportComponentActivity, 2), composer2), composer2, 12582918, 122);
                } else {
                    composer2.Q();
                }
                return unit;
            case 2:
                X.m_2 composer3 = (X.m_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i12 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                if (composer3.N(intValue3 & 1, z)) {
                    s0_2 marker3 = X.p_2.a;
                    // Two slots get content: the kind 3 lambda, which draws the title, and
                    // AppServices with kind 1. The ints after them are passed through unchanged.
                    s1_2.a(null, B0.g_2.T(-1116001905, new SupportScreenLambda(supportComponentActivity, 3), composer3), null, null, null, 0, 0L, 0L, null, B0.g_2.T(2098214372, new AppServices(supportComponentActivity, 1), composer3), composer3, 805306416, 509);
                } else {
                    composer3.Q();
                }
                return unit;
            case 3:
                X.m_2 composer4 = (X.m_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                int i13 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue4 & 3) != 2) {
                    z = true;
                }
                if (composer4.N(intValue4 & 1, z)) {
                    s0_2 marker4 = X.p_2.a;
                    String string = supportComponentActivity.getResources().getString(2132017494);
                    he.m_2.e(string, "getString(...)");
                    supportComponentActivity.renderScreen(string, composer4, 0);
                } else {
                    composer4.Q();
                }
                return unit;
            default:
                X.m_2 composer5 = (X.m_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                int i14 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue5 & 3) != 2) {
                    z = true;
                }
                if (composer5.N(intValue5 & 1, z)) {
                    s0_2 marker5 = X.p_2.a;
                    // A new ActivityAction is built only when the activity has changed or the
                    // remembered value is X.k_2.a. Otherwise the stored instance is reused on
                    // later calls.
                    boolean changed = composer5.i(supportComponentActivity);
                    Object rememberedValue = composer5.I();
                    if (changed || rememberedValue == X.k_2.a) {
                        rememberedValue = new actions.ActivityAction(supportComponentActivity, 2);
                        composer5.g0(rememberedValue);
                    }
                    LottieListener.INSTANCE.getClass();
                    B0.g_2.b((ge.a_2) rememberedValue, null, false, null, LottieListener.iconContent, composer5, 196608, 30);
                } else {
                    composer5.Q();
                }
                return unit;
        }
    }
}
