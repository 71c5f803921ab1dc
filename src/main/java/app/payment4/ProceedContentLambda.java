/*
 * Builds the proceed-payment screen from three nested composable lambdas, selected by variant.
 * Variant 0 wraps variant 1 in AppTheme.ThemedContent. Variant 1 draws a full-size
 * BackgroundSurface around variant 2. Variant 2 collects the loading state from the activity's
 * view model and passes it to a ScaffoldComponent. All three share one activity reference, which
 * is passed down each time an inner lambda is created with rememberComposableLambda. Each branch
 * runs its body only when the composer says it must; otherwise it skips to the end of the group.
 * Each branch returns Unit.
 */
package app.payment4;

import kotlin.Unit;

import material.BackgroundSurface;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import material.ScaffoldComponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.SnapshotStateKt;

import app.callbacks.ActivityActionFunction;
import app.sync.ScreenContentLambda;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import material.ThemeColors;

public final class ProceedContentLambda implements Function2 {
    /**
     * Variants 0 and 1 have their own branches, and any other value takes the default branch,
     * which builds the scaffold.
     */
    public final int variant;
    public final ProceedHCEPaymentComponentActivity activity;

    public ProceedContentLambda(ProceedHCEPaymentComponentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int i = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                // shouldExecute gets true unless the low two bits of the changed flags equal 2.
                // For example, flags 2 lets the composer skip, while flags 0 or 3 makes the body
                // run.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Companion key = Composer.Companion;
                    // Creates variant 1 as the theme's content and remembers it under a fixed key,
                    // so that recompositions reuse the same lambda instance.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(78114519, true, new ProceedContentLambda(this.activity, 1), composer, 54), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                int i2 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    Companion key2 = Composer.Companion;
                    // Background colour comes from the theme's colour scheme; content is
                    // variant 2.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(733873074, true, new ProceedContentLambda(this.activity, 2), composer2, 54), composer2, 12582918, 122);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                int i3 = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                if (composer3.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    Companion key3 = Composer.Companion;
                    // Collects the view model's loading state so the scaffold recomposes when it
                    // changes.
                    State screenState = SnapshotStateKt.collectAsState(this.activity.getViewModel().getLoadingState(), null, composer3, 0, 1);
                    // The scaffold's second argument and its content lambda both receive the same
                    // screenState, so they read one State object.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1460533870, true, new ActivityActionFunction(8, this.activity, screenState), composer3, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(190833987, true, new ScreenContentLambda(4, this.activity, screenState), composer3, 54), composer3, 805306416, 0, 509);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
