package app.tariff.ui;

import U.L_2;
import U.N_2;
import U.P1_2;

import X.m_2;
import X.p_2;
import X.s0_2;
import X.v_2;

import androidx.compose.foundation.layout.FillElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable lambda whose kind selects one of four outputs for the same text and
 * flag.
 */
public final class FillBoxContent implements Function2 {
    public final int kind;
    public final boolean $fillVisible;
    public final String text;

    /**
     * Here the int is the kind; the four-argument form ignores its first int and uses the second.
     */
    public FillBoxContent(String str, int i, boolean z) {
        this.kind = i;
        this.$fillVisible = z;
        this.text = str;
    }

    public FillBoxContent(String str, int i, int i1, boolean z) {
        this.kind = i1;
        this.text = str;
        this.$fillVisible = z;
    }

    private final Object filledText(X.l_2 composer, int i) {
        // Changed bits equal to 2 mean the inputs are unchanged and the body can skip.
        boolean shouldExecute = (i & 3) != 2;
        m_2 composerImpl = (m_2) composer;
        if (composerImpl.N(i & 1, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            // The two branches open groups with different keys so the composer can tell visible
            // from hidden content; q(false) below closes whichever one was opened.
            if (this.$fillVisible) {
                composerImpl.V(456468541);
                FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                // Text takes its colour from the current theme read through the composition local.
                long color = ((L_2) composerImpl.k(N_2.a)).w_3;
                P1_2.b(this.text, fillWidth, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131064);
            } else {
                composerImpl.V(452465077);
            }
            composerImpl.q(false);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as filledText except for the group keys, so two call sites keep separate slot
     * identities.
     */
    private final Object filledTextVariant(X.l_2 composer, int i) {
        boolean shouldExecute = (i & 3) != 2;
        m_2 composerImpl = (m_2) composer;
        if (composerImpl.N(i & 1, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            if (this.$fillVisible) {
                composerImpl.V(1040859423);
                FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                long color = ((L_2) composerImpl.k(N_2.a)).w_3;
                P1_2.b(this.text, fillWidth, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131064);
            } else {
                composerImpl.V(1033002039);
            }
            composerImpl.q(false);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 re-enter a tariff screen composable with forced recompose flags; 2 and
        // anything higher render the text directly.
        switch (this.kind) {
            case 0:
                X.l_2 composer = (X.l_2) obj;
                TariffScreens.showUppercaseTitle(this.text, this.$fillVisible, composer, v_2.r(1));
                return Unit.INSTANCE;
            case 1:
                X.l_2 composer2 = (X.l_2) obj;
                TariffScreens.showSectionHeader(this.text, this.$fillVisible, composer2, v_2.r(1));
                return Unit.INSTANCE;
            case 2:
                return filledText((X.l_2) obj, (Integer) obj2);
            default:
                return filledTextVariant((X.l_2) obj, (Integer) obj2);
        }
    }
}
