package app.tariff.ui;

import C.p0_2;
import C.u_2;
import C.w_2;

import Sd.x_2;

import U.P1_2;

import U0.k0_2;

import X.C0_2;
import X.p_2;
import X.s0_2;
import X.v_2;

import Y0.A_2;
import Y0.P_2;
import Y0.z_2;

import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import app.binding2.q0_2;

import java.util.List;

import k0.m_2;
import k0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import graphics.d0_2;

/**
 * Compose content lambda taking a layout scope, the composer and a changed-flags int; kind picks
 * which of three bodies it emits.
 */
public final class PaymentButtonsContent implements Function3 {
    public final int kind;
    public final String label;

    /**
     * Single-argument form always renders the outlined-button label.
     */
    public PaymentButtonsContent(String str) {
        this.kind = 1;
        this.label = str;
    }

    public PaymentButtonsContent(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    private final Object elevatedButtonContent(p0_2 rowScope, X.l_2 composer, int i) {
        // Bits 0x11 equal to 16 means nothing changed and the composer can skip, so the body runs
        // only when a recompose is actually needed.
        boolean shouldExecute = (i & 0x11) != 16;
        X.m_2 composerImpl = (X.m_2) composer;
        // When N returns false the group is skipped with Q, which keeps the previously emitted
        // text in place.
        if (composerImpl.N(i & 1, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            // Argument is an ARGB long; 4294967295 is 0xFFFFFFFF, opaque white.
            long textColor = d0_2.d(4294967295L);
            long fontSize = B0.g_2.C(17);
            P_2 fontWeight = P_2.p0;
            List fonts = x_2.c(z_2.a(2131296257, fontWeight));
            A_2 fontFamily = new A_2(fonts);
            h1.g_2 alignment = h1.h_2.X;
            k0.p_2 modifier = androidx.compose.foundation.layout.b_2.g(m_2.a, 11);
            P1_2.b(this.label, modifier, textColor, fontSize, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3504, 0, 130992);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same skip rule as the elevated label, but size comes through a text style instead of the
     * fontSize argument.
     */
    private final Object outlinedButtonContent(p0_2 rowScope, X.l_2 composer, int i) {
        boolean shouldExecute = (i & 0x11) != 16;
        X.m_2 composerImpl = (X.m_2) composer;
        if (composerImpl.N(i & 1, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            // Opening and at once closing this group keeps the group structure the same on every
            // composition even though it holds nothing.
            composerImpl.V(405620599);
            composerImpl.q(false);
            long textColor = d0_2.d(4283862205L);
            // Only the font size is set here; the trailing mask marks every other field as left at
            // its default.
            k0_2 textStyle = new k0_2(0L, B0.g_2.C(17), null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
            P_2 fontWeight = P_2.p0;
            List fonts = x_2.c(z_2.a(2131296257, fontWeight));
            A_2 fontFamily = new A_2(fonts);
            P1_2.b(this.label, null, textColor, 0L, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 1572864, 65466);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a padded full-width column: error icon, status line, amount line, then the label.
     */
    private final Object paymentErrorCardContent(C.x_2 columnScope, X.l_2 composer, int i) {
        boolean shouldExecute = (i & 0x11) != 16;
        X.m_2 composerImpl = (X.m_2) composer;
        if (composerImpl.N(i & 1, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            float padding = 15;
            h1.g_2 alignment = h1.h_2.X;
            k0.p_2 modifier = androidx.compose.foundation.layout.b_2.j(m_2.a, padding, padding, padding, padding)
                    .f(androidx.compose.foundation.layout.c_2.a);
            C.c_2 arrangementType = C.k_2.a;
            // Children sit 13 apart along the column.
            C.h_2 arrangement = new C.h_2(13, true, C.j_2.X, null);
            w_2 measurePolicy = u_2.a(arrangement, k0.c_2.n, composerImpl, 54);
            int compoundKeyHash = composerImpl.P;
            C0_2 compositionLocalMap = composerImpl.m();
            k0.p_2 materialized = q_2.c(composerImpl, modifier);
            J0.j_2 nodeFactory = J0.k_2.b;
            // Emit the column node that holds the card's content
            if (composerImpl.a == null) {
                v_2.k();
                throw null;
            }
            composerImpl.Z();
            // O is true while inserting new content, so the node is created; otherwise the
            // existing node is reused.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.j0();
            }
            v_2.o(composerImpl, J0.k_2.f, measurePolicy);
            v_2.o(composerImpl, J0.k_2.e, compositionLocalMap);
            J0.i hashSetter = J0.k_2.g;
            // The compound key hash is written only on insert or when it differs from the stored
            // one, avoiding a redundant update on each recompose.
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), Integer.valueOf(compoundKeyHash))) {
                l7.j_2.s(compoundKeyHash, composerImpl, compoundKeyHash, hashSetter);
            }
            v_2.o(composerImpl, J0.k_2.d, materialized);
            w0.b_2 painter = P0.b_2.a(2131231583, composerImpl, 6);
            H0.d0_2 contentScale = H0.p_2.c;
            // Icon is a 70 by 70 square.
            float iconSize = 70;
            q0_2.a(painter, "Payment error",
                    androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.b(m_2.a,
                    iconSize), iconSize), null, contentScale, 0.0F, composerImpl, 25008, 104);
            String statusText = Ed.b_2.N(2132018447, composerImpl);
            StyleConfig subtitleStyle = TextStyles.subtitle;
            Y0.u_2 subtitleFont = subtitleStyle.fontFamily;
            P1_2.b(statusText, null, subtitleStyle.color, B0.g_2.C(17), null, subtitleFont, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0,
                    130994);
            String amountText = Ed.b_2.N(2132018446, composerImpl);
            StyleConfig titleStyle = TextStyles.titleLarge;
            Y0.u_2 titleFont = titleStyle.fontFamily;
            // maxLines of the title style is reused as the font size for both the amount and the
            // label.
            int titleSize = titleStyle.fontSize;
            P1_2.b(amountText, null, titleStyle.color, B0.g_2.C(titleSize), null, titleFont, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                    130994);
            Y0.u_2 labelFont = titleStyle.fontFamily;
            long labelColor = titleStyle.color;
            long labelSize = B0.g_2.C(titleSize);
            P1_2.b(this.label, null, labelColor, labelSize, null, labelFont, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130994);
            // Closes the node opened above; must pair with that emission or the slot table goes
            // out of step.
            composerImpl.q(true);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    // 0: elevated button label, 1: outlined button label, otherwise the payment error card
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return elevatedButtonContent((p0_2) obj, (X.l_2) obj2, (Integer) obj3);
            case 1:
                return outlinedButtonContent((p0_2) obj, (X.l_2) obj2, (Integer) obj3);
            default:
                return paymentErrorCardContent((C.x_2) obj, (X.l_2) obj2, (Integer) obj3);
        }
    }
}
