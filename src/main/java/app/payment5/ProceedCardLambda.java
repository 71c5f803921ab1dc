/*
 * Draws small pieces of the payment screen as Compose content, one per kind. Kind 0 and any kind
 * other than 1 and 2 show the close icon with an empty content description; kind 1 shows an empty
 * full-width text in the body style; kind 2 draws nothing. Each branch reads the composer and the
 * changed flags from its two arguments and lets the composer decide whether to run the body or
 * skip the whole group. ProceedLambdaHolder wraps kind 0 as the dialog icon.
 */
package app.payment5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import app.callbacks.CallbackBridges;

import material.StyledText;

import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import kotlin.jvm.functions.Function2;

import app.ui3.ComposableHolder;

import app.galrezo.GalrezoComposableCache;

// Several composable lambda bodies in one class, chosen by kind.
public final class ProceedCardLambda implements Function2 {
    /**
     * Fixed at construction; picks which body invoke runs.
     */
    public final int kind;

    public ProceedCardLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedLambdaHolder holder = ProceedLambdaHolder.INSTANCE;
                // When the low two bits of changed equal 2, shouldRun is false; bit 0 is passed
                // separately as the force flag, and shouldExecute weighs both.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    boolean trace = ComposerKt.isTraceInProgress();
                    CallbackBridges.icon(CallbackBridges.closeIcon(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    // When skipped, the composer keeps what this group drew last time, so the icon
                    // stays on screen without being drawn again.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    boolean trace = ComposerKt.isTraceInProgress();
                    StyleConfig style = TextStyles.body;
                    FontFamily textStyle = style.fontFamily;
                    long color = style.color;
                    // The text is empty and fills the full width (fraction 1.0). Only the font
                    // family and the colour come from TextStyles.body; the other style arguments
                    // are left at zero, false or null.
                    StyledText.render("", SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), color, 0L, null, textStyle, 0L, 0, 0L, 0, false,
                            0, 0, null, 131000, composerImpl, 48, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                GalrezoComposableCache holder = GalrezoComposableCache.INSTANCE;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    // Kind 2 draws nothing even when it runs; only the group bookkeeping happens.
                    boolean trace = ComposerKt.isTraceInProgress();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Every kind other than 0, 1 and 2 draws the same close icon as kind 0.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposableHolder holder = ComposableHolder.INSTANCE;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    boolean trace = ComposerKt.isTraceInProgress();
                    CallbackBridges.icon(CallbackBridges.closeIcon(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
