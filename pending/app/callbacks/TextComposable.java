package app.callbacks;

import Rd.F_2;

import U.L_2;
import U.N_2;
import U.P1_2;

import graphics.d0_2;

import androidx.compose.foundation.layout.FillElement;

import app.ui.theme.TextStyles;

import account.flow.TextFieldComponents;

import ge.n_2;

/**
 * Renders a single string. The kind selects the style, and most kinds share the same skip check.
 */
public final class TextComposable implements n_2 {

    public final int kind;
    public final String text;

    /**
     * The second argument is ignored and kind is always 7.
     */
    public TextComposable(String str, int variant) {
        this.kind = 7;
        this.text = str;
    }

    /**
     * The marker byte only keeps this signature apart from the two-argument constructor.
     */
    public TextComposable(String str, int kind, byte marker) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        boolean active = true;
        F_2 unit = F_2.a;
        String str = this.text;
        switch (this.kind) {
            case 0:
                X.l_2 composer = (X.l_2) obj;
                int changed = (Integer) obj2;
                if ((changed & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl = (X.m_2) composer;
                if (composerImpl.N(changed & 1, active)) {
                    // Kinds 0 to 3, 9 and the default all draw the text full width in the title
                    // style.
                    Y0.u_2 textStyle = TextStyles.titleStyle.textStyle;
                    long color = TextStyles.titleStyle.color;
                    FillElement fill = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill, color, 0L, null, textStyle, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131000);
                } else {
                    composerImpl.Q();
                }
                return unit;

            case 1:
                X.l_2 composer2 = (X.l_2) obj;
                int changed2 = (Integer) obj2;
                if ((changed2 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl2 = (X.m_2) composer2;
                if (composerImpl2.N(changed2 & 1, active)) {
                    Y0.u_2 textStyle2 = TextStyles.titleStyle.textStyle;
                    long color2 = TextStyles.titleStyle.color;
                    FillElement fill2 = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill2, color2, 0L, null, textStyle2, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 48, 0, 131000);
                } else {
                    composerImpl2.Q();
                }
                return unit;

            case 2:
                X.l_2 composer3 = (X.l_2) obj;
                int changed3 = (Integer) obj2;
                if ((changed3 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl3 = (X.m_2) composer3;
                if (composerImpl3.N(changed3 & 1, active)) {
                    Y0.u_2 textStyle3 = TextStyles.titleStyle.textStyle;
                    long color3 = TextStyles.titleStyle.color;
                    FillElement fill3 = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill3, color3, 0L, null, textStyle3, 0L, null, 0L, 0, false, 0, 0, null, composerImpl3, 48, 0, 131000);
                } else {
                    composerImpl3.Q();
                }
                return unit;

            case 3:
                X.l_2 composer4 = (X.l_2) obj;
                int changed4 = (Integer) obj2;
                if ((changed4 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl4 = (X.m_2) composer4;
                if (composerImpl4.N(changed4 & 1, active)) {
                    Y0.u_2 textStyle4 = TextStyles.titleStyle.textStyle;
                    long color4 = TextStyles.titleStyle.color;
                    FillElement fill4 = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill4, color4, 0L, null, textStyle4, 0L, null, 0L, 0, false, 0, 0, null, composerImpl4, 48, 0, 131000);
                } else {
                    composerImpl4.Q();
                }
                return unit;

            case 4:
                X.l_2 composer5 = (X.l_2) obj;
                int changed5 = (Integer) obj2;
                if ((changed5 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl5 = (X.m_2) composer5;
                if (composerImpl5.N(changed5 & 1, active)) {
                    TextFieldComponents.renderHeader(str, composerImpl5, 0);
                } else {
                    composerImpl5.Q();
                }
                return unit;

            case 5:
                X.l_2 composer6 = (X.l_2) obj;
                int changed6 = (Integer) obj2;
                if ((changed6 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl6 = (X.m_2) composer6;
                if (composerImpl6.N(changed6 & 1, active)) {
                    // A null string draws nothing, but a group is still opened with its own key so
                    // both branches stay balanced.
                    if (str != null) {
                        composerImpl6.V(1901157149);
                        // The colour is a fixed packed ARGB value, not a theme colour.
                        P1_2.b(str, androidx.compose.foundation.layout.c_2.a, d0_2.d(4291611852L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl6, 432, 0, 131064);
                    } else {
                        composerImpl6.V(1897426919);
                    }
                    // Closes the group opened by either V call; removing it would leave the group
                    // unbalanced.
                    composerImpl6.q(false);
                } else {
                    composerImpl6.Q();
                }
                return unit;

            case 6:
                X.l_2 composer7 = (X.l_2) obj;
                int changed7 = (Integer) obj2;
                if ((changed7 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl7 = (X.m_2) composer7;
                if (composerImpl7.N(changed7 & 1, active)) {
                    TextFieldComponents.renderHeader(str, composerImpl7, 0);
                } else {
                    composerImpl7.Q();
                }
                return unit;

            case 7:
                // Kind 7 has no skip check: it always draws the header and passes v_2.r(1).
                X.l_2 composer8 = (X.l_2) obj;
                ((Integer) obj2).getClass();
                TextFieldComponents.renderHeader(str, composer8, X.v_2.r(1));
                return unit;

            case 8:
                X.l_2 composer9 = (X.l_2) obj;
                int changed9 = (Integer) obj2;
                if ((changed9 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl9 = (X.m_2) composer9;
                if (composerImpl9.N(changed9 & 1, active)) {
                    if (str != null) {
                        composerImpl9.V(-529970849);
                        // Unlike kind 5, the colour comes from the current theme value of N_2.a.
                        P1_2.b(str, androidx.compose.foundation.layout.c_2.a, ((L_2) composerImpl9.k(N_2.a)).w_3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl9, 48, 0, 131064);
                    } else {
                        composerImpl9.V(-534497221);
                    }
                    composerImpl9.q(false);
                } else {
                    composerImpl9.Q();
                }
                return unit;

            case 9:
                X.l_2 composer10 = (X.l_2) obj;
                int changed10 = (Integer) obj2;
                if ((changed10 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl10 = (X.m_2) composer10;
                if (composerImpl10.N(changed10 & 1, active)) {
                    Y0.u_2 textStyle10 = TextStyles.titleStyle.textStyle;
                    long color10 = TextStyles.titleStyle.color;
                    FillElement fill10 = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill10, color10, 0L, null, textStyle10, 0L, null, 0L, 0, false, 0, 0, null, composerImpl10, 48, 0, 131000);
                } else {
                    composerImpl10.Q();
                }
                return unit;

            default:
                X.l_2 composer11 = (X.l_2) obj;
                int changed11 = (Integer) obj2;
                if ((changed11 & 3) == 2) {
                    active = false;
                }
                X.m_2 composerImpl11 = (X.m_2) composer11;
                if (composerImpl11.N(changed11 & 1, active)) {
                    Y0.u_2 textStyle11 = TextStyles.titleStyle.textStyle;
                    long color11 = TextStyles.titleStyle.color;
                    FillElement fill11 = androidx.compose.foundation.layout.c_2.a;
                    P1_2.b(str, fill11, color11, 0L, null, textStyle11, 0L, null, 0L, 0, false, 0, 0, null, composerImpl11, 48, 0, 131000);
                } else {
                    composerImpl11.Q();
                }
                return unit;
        }
    }
}
