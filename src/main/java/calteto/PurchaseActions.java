/*
 * Draws two full-width purchase buttons in Compose. ActionButton is a filled button with a fixed
 * container color, and its content is built from an icon, a second modifier and the text.
 * InfoLabel is an outlined button with a resource-colored border and a text label. Each builds its
 * change flags and lets the composer skip the body when nothing changed. It then gives the restart
 * group a scope object holding its arguments, so Compose can call it again; both default the side
 * padding to 11.
 */
package calteto;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import account.flow.PaymentCardLambda;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import material.ButtonStyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.payment4.ComposeDp;
import app.tariff.ui.PaymentButtonsContent;
import app.ui.theme.ThemeBuilders;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PurchaseActions {
    /**
     * i2 holds the caller's change bits and i3 the default mask; bits 1, 2, 8 and 32 of i3 make
     * modifier, modifier2, icon and i fall back to Modifier, Modifier, null and 11.
     */
    public static final void ActionButton(Modifier modifier, Modifier modifier2, String str, Painter icon, int i, Function0 nullaryFunction, Composer composer, int i2, int i3) {
        int i4;
        Modifier modifier3;
        Modifier modifier4;
        Painter icon2;
        int i6;
        String str2 = str;
        Function0 nullaryFunction2 = nullaryFunction;
        Intrinsics.checkNotNullParameter(str2, "text");
        Intrinsics.checkNotNullParameter(nullaryFunction2, "onClick");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1471792562);
        // Change flags take three bits per parameter; i3 marks parameters left at their default
        if ((i3 & 1) != 0) {
            // Both bits of a slot set (here 6) mark a defaulted value that is not compared;
            // otherwise the slot gets 4 when the composer reports a change and 2 when it does not,
            // unless the caller already filled it.
            i4 = i2 | 6;
            modifier3 = modifier;
        } else if ((i2 & 6) == 0) {
            modifier3 = modifier;
            i4 = i2 | (composerImpl.changed(modifier3) ? 4 : 2);
        } else {
            modifier3 = modifier;
            i4 = i2;
        }
        if ((i3 & 2) != 0) {
            i4 |= 48;
            modifier4 = modifier2;
        } else if ((i2 & 48) == 0) {
            modifier4 = modifier2;
            i4 |= composerImpl.changed(modifier4) ? 32 : 16;
        } else {
            modifier4 = modifier2;
        }
        // Text is always compared, since it has no default and caller bits for its slot are not
        // checked.
        int i5 = i4 | (composerImpl.changed(str2) ? 256 : 128);
        if ((i3 & 8) != 0) {
            i6 = i5 | 3072;
            icon2 = icon;
        } else {
            icon2 = icon;
            i6 = i5 | (composerImpl.changedInstance(icon2) ? 2048 : 1024);
        }
        int i7 = i6 | 24576;
        if ((i3 & 32) != 0) {
            i7 = 221184 | i6;
        } else if ((i2 & 196608) == 0) {
            i7 |= composerImpl.changed(i) ? 131072 : 65536;
        }
        int i8 = (i2 & 1572864) == 0 ? i7 | (composerImpl.changedInstance(nullaryFunction2) ? 1048576 : 524288) : i7;
        // The mask keeps the lower bit of each of seven slots plus the low force bit; the body is
        // skipped only when all seven read unchanged and the force bit is clear.
        if (composerImpl.shouldExecute((599187 & i8) != 599186, i8 & 1)) {
            Modifier emptyModifier = Modifier.Companion;
            if ((i3 & 1) != 0) {
                modifier3 = emptyModifier;
            }
            modifier4 = (i3 & 2) != 0 ? emptyModifier : modifier4;
            icon2 = (i3 & 8) != 0 ? null : icon2;
            i = (i3 & 32) != 0 ? 11 : i;
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(4);
            PaddingValues contentPadding = ButtonStyles.contentPadding;
            ButtonColors colors = ButtonStyles.colors(ColorKt.Color(4283862205L), 0L, 0L, 0L, composerImpl, 0, 14);
            // Side padding of i dp comes first, then full width, then the caller's modifier;
            // modifier2 goes only to the content lambda. The flags shift onClick's bits 19 and 20
            // down to Button's first slot, and 484 (4+32+64+128+256) marks the third and sixth to
            // ninth arguments as defaulted, so Button's own values replace the false and nulls.
            ButtonKt.Button(nullaryFunction2,
                    ComposeDp.paddingHorizontal(emptyModifier, i).then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)).then(modifier3),
                    false, shape, colors, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1098413150, true, new PaymentCardLambda(icon2, modifier4, str2, 2), composerImpl, 54),
                    composerImpl, (i8 >> 18 & 14) | 805306368, 484);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope s = composerImpl.endRestartGroup();
        // After the body ran, modifier3, modifier4, icon2 and i carry the resolved defaults into
        // the restart scope; when skipped they keep the values as passed.
        if (s != null) {
            s.updateScope(new ActionButtonScope(modifier3, modifier4, str, icon2, i, nullaryFunction, i2, i3));
        }
    }

    /**
     * Only bit 16 of the default mask is read, making i default to 11; the modifier2 slot is fixed
     * at 48 and never compared.
     */
    public static final void InfoLabel(Modifier modifier, Modifier modifier2, String str, int i, Function0 nullaryFunction, Composer composer, int i2, int i3) {
        Modifier modifier4;
        Intrinsics.checkNotNullParameter(nullaryFunction, "onClick");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1817864477);
        // Change flags take three bits per parameter; i3 marks parameters left at their default
        int i4 = ((i2 & 6) == 0 ? (composerImpl.changed(modifier) ? 4 : 2) | i2 : i2) | 48 | (composerImpl.changed(str) ? 256 : 128);
        int i5 = i4 | 3072;
        if ((i3 & 16) != 0) {
            i5 = i4 | 27648;
        } else if ((i2 & 24576) == 0) {
            i5 |= composerImpl.changed(i) ? 16384 : 8192;
        }
        int i6 = i5 | (composerImpl.changedInstance(nullaryFunction) ? 131072 : 65536);
        // 74898 is 2+16+128+1024+8192+65536, the unchanged bit of six slots; the fixed values for
        // modifier2 and the fourth slot already include theirs, so the body is skipped when
        // modifier, text, i and onClick read unchanged and the force bit is clear.
        if (composerImpl.shouldExecute((74899 & i6) != 74898, i6 & 1)) {
            if ((i3 & 16) != 0) {
                i = 11;
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(4);
            // The border is 1 wide and takes its color from a color resource read during
            // composition.
            long borderColor = ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            BorderStroke configRequest = ButtonStyles.border(1, borderColor);
            PaddingValues contentPadding = ButtonStyles.contentPadding;
            ButtonColors colors = ButtonStyles.colors(ButtonStyles.OUTLINE_CONTAINER, 0L, 0L, 0L, composerImpl, 0, 14);
            float f = i;
            Modifier emptyModifier = Modifier.Companion;
            // i pads start and end only. The flags move onClick's bits 16 and 17 to
            // OutlinedButton's first slot, and 420 (4+32+128+256) defaults the third, sixth,
            // eighth and ninth arguments while the border is passed in.
            ButtonKt.OutlinedButton(nullaryFunction,
                    ThemeBuilders.padding(emptyModifier, f, 0.0f, f, 0.0f).then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)).then(modifier),
                    false, shape, colors, null, configRequest, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1858797035, true, new PaymentButtonsContent(str), composerImpl, 54),
                    composerImpl, (i6 >> 15 & 14) | 805306368, 420);
            // After the body runs the restart scope receives Modifier as modifier2; when skipped
            // it keeps the caller's value.
            modifier4 = emptyModifier;
        } else {
            composerImpl.skipToGroupEnd();
            modifier4 = modifier2;
        }
        ScopeUpdateScope s = composerImpl.endRestartGroup();
        if (s != null) {
            s.updateScope(new InfoLabelScope(modifier, modifier4, str, i, nullaryFunction, i2, i3));
        }
    }
}
