/*
 * Builds the Compose content of the RGPD activity as a chain of composable lambdas, with this one
 * class serving every step and index choosing the case. Case 0 applies the app theme around case
 * 1. Case 1 fills the screen with a surface in the theme's background colour around case 2. Case 2
 * builds a scaffold from case 3 and a ContentLambda, and case 3 calls the activity's RenderScreen
 * with a string resource. Any other index draws an icon button that navigates through the
 * activity. Every case first asks the composer whether it may skip.
 */
package app.ui3;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import material.ThemeColors;
import material.ScaffoldComponent;
import material.BackgroundSurface;

import androidx.compose.runtime.Composer;

import app.callbacks.ContentLambda;

import app.ui.theme.AppTheme;

import app.callbacks.ActivityNavigator;

import eu.zensarel.nfcniceticket.ui.rgpd.RGPDComponentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class RgpdContent implements Function2 {
    /**
     * index selects the case in invoke, and activity is passed down to each nested lambda.
     */
    public final int index;
    public final RGPDComponentActivity activity;

    public RgpdContent(RGPDComponentActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int index = this.index;
        RGPDComponentActivity rGPDComponentActivity = this.activity;

        switch (index) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj2).intValue();
                int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                Composer composerImpl = (Composer) composer2;
                // When the low two bits of the changed flags equal 2, no parameter changed and
                // shouldExecute may let the composer skip; e.g. flags 2 can skip, while flags 0 or
                // 1 force the body to run.
                if (!composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Skipping keeps the output this group composed last time.
                    composerImpl.skipToGroupEnd();
                } else {
                    Composer.Companion key = Composer.Companion;
                    // The inner case-1 lambda is remembered in the composer, so recomposition
                    // reuses one instance instead of rebuilding it.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(-681144966, true, new RgpdContent(rGPDComponentActivity, 1), composerImpl, 54), composerImpl, 384);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj2).intValue();
                int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                Composer composerImpl = (Composer) composer2;
                if (composerImpl.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    Composer.Companion key = Composer.Companion;
                    // The colour comes from the current ColorScheme composition local, so the
                    // surface follows the theme that case 0 applied; the size modifier fills both
                    // dimensions completely.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0F, 0.0F, (Function2) ComposableLambdaKt.rememberComposableLambda(-1586892865, true, new RgpdContent(rGPDComponentActivity, 2), composerImpl, 54), composerImpl, 12582918, 122);
                    return Unit.INSTANCE;
                } else {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj2).intValue();
                int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                Composer composerImpl = (Composer) composer2;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Only two slots are supplied: case 3 as the second argument, and a
                    // three-argument ContentLambda (variant 17) bound to the same activity. The
                    // nulls and zeros leave the remaining parameters to the callee.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-187579517, true, new RgpdContent(rGPDComponentActivity, 3), composerImpl, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(2077135758, true, new ContentLambda(rGPDComponentActivity, 17), composerImpl, 54), composerImpl, 805306416, 0, 509);
                    return Unit.INSTANCE;
                } else {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            case 3: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj2).intValue();
                int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                Composer composerImpl = (Composer) composer2;
                if (!composerImpl.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Composer.Companion key = Composer.Companion;
                    // The text is read from resources each time this case runs, and
                    // checkNotNullExpressionValue makes sure it is non-null.
                    String string = rGPDComponentActivity.getResources().getString(2132018411);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    rGPDComponentActivity.RenderScreen(string, composerImpl, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj2).intValue();
                int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                Composer composerImpl = (Composer) composer2;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // The navigator is rebuilt only when the activity instance changed or nothing
                    // is remembered yet; otherwise the stored callback is reused, so IconButton
                    // gets a stable onClick.
                    boolean changed = composerImpl.changedInstance(rGPDComponentActivity);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActivityNavigator(rGPDComponentActivity, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }

                    // The icon content is the shared lambda from ComposableHolder, built once, not
                    // on each recomposition.
                    ComposableHolder.INSTANCE.getClass();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, null, (Function2) ComposableHolder.COMPOSABLE, composerImpl, 1572864, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
