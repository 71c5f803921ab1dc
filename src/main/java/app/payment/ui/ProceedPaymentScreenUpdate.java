/*
 * Recomposes OnboardingScreen when Compose invalidates its scope: invoke ignores its second
 * argument, calls the screen with the stored padding and the composer it is given, and passes the
 * stored changed mask, with bit 0 set, through updateChangedFlags.
 */
package app.payment.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.compose.OnboardingScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of OnboardingScreen (kind 2): composes the screen again with the same padding and
 * the caller's changed bits.
 */
public final class ProceedPaymentScreenUpdate implements Function2 {
    public final PaddingValues paddingValues;
    public final int changed;
    public final int kind;

    public ProceedPaymentScreenUpdate(PaddingValues paddingValues, int changed, int kind) {
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        OnboardingScreens.OnboardingScreen(paddingValues, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
