/*
 * Builds the support screen's Compose tree as a chain of two-argument composable lambdas, each
 * instance picking its piece by kind and sharing one activity. Kind 0 wraps kind 1 in the app
 * theme. Kind 1 draws a full-size background surface that holds kind 2. Kind 2 lays out a scaffold
 * with kind 3 and ContentLambda in its slots. Kind 3 renders a resource string through the
 * activity's RenderScreen, and any other kind draws an icon button whose click calls
 * handleBackPress.
 */
package app.callbacks;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui3.ComposableHolder;

import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;

// Composable parts of the support screen; kind selects which part is drawn.
public final class SupportScreenLambda implements Function2 {
    /**
     * Selects which piece invoke draws. Values 0 to 3 select fixed pieces, and any other value
     * draws the back icon button.
     */
    public final int kind;
    public final SupportComponentActivity activity;

    /**
     * Each instance is bound to one activity, and every nested lambda built from it receives the
     * same activity.
     */
    public SupportScreenLambda(SupportComponentActivity supportComponentActivity, int i) {
        this.kind = i;
        this.activity = supportComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the int of change bits that Compose passes to two-argument
        // composable lambdas.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        SupportComponentActivity supportComponentActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i10 = SupportComponentActivity.INITIAL_VALUE;
                // When the low two bits of the int argument equal 2, z stays false. shouldExecute,
                // given z and bit 0, decides between drawing and skipping the group. The same check
                // opens every kind.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (composer.shouldExecute(z, intValue & 1)) {
                    Composer.Companion marker = Composer.Companion;
                    // The nested kind 1 lambda is wrapped as a remembered composable lambda with a fixed key, and so
                    // is every nested lambda below. Each call site keeps its own key.
                    app.ui.theme.AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(-569072264, true, new SupportScreenLambda(supportComponentActivity, 1), composer, 54), composer, 384);
                } else {
                    // Skipping keeps what the group emitted on its last execution, so the theme
                    // and its children are not rebuilt.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i11 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                if (composer2.shouldExecute(z, intValue2 & 1)) {
                    Composer.Companion marker2 = Composer.Companion;
                    // The surface fills all available space. Its color is read through
                    // composer.consume from the LocalColorScheme in effect at this point in the
                    // tree.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(-1668611885, true, new SupportScreenLambda(supportComponentActivity, 2), composer2, 54), composer2, 12582918, 122);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i12 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                if (composer3.shouldExecute(z, intValue3 & 1)) {
                    Composer.Companion marker3 = Composer.Companion;
                    // Two slots get content: the kind 3 lambda, which draws the title, and
                    // ContentLambda with kind 1. The ints after them are passed through unchanged.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1116001905, true, new SupportScreenLambda(supportComponentActivity, 3), composer3, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(2098214372, true, new ContentLambda(supportComponentActivity, 1), composer3, 54), composer3, 805306416, 0, 509);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                int i13 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue4 & 3) != 2) {
                    z = true;
                }
                if (composer4.shouldExecute(z, intValue4 & 1)) {
                    Composer.Companion marker4 = Composer.Companion;
                    // The resource string is fetched on each execution and null-checked before
                    // RenderScreen receives it.
                    String string = supportComponentActivity.getResources().getString(2132017494);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    supportComponentActivity.RenderScreen(string, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                int i14 = SupportComponentActivity.INITIAL_VALUE;
                if ((intValue5 & 3) != 2) {
                    z = true;
                }
                if (composer5.shouldExecute(z, intValue5 & 1)) {
                    Composer.Companion marker5 = Composer.Companion;
                    // A new ActivityAction is built only when the activity has changed or the
                    // remembered value is the empty marker. Otherwise the stored instance is reused on
                    // later calls.
                    boolean changed = composer5.changedInstance(supportComponentActivity);
                    Object rememberedValue = composer5.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The click lambda only forwards to handleBackPress, the same method that
                        // ActivityEventHandler's kind 0 calls for this activity.
                        rememberedValue = (Function0) () -> {
                            supportComponentActivity.handleBackPress();
                            return Unit.INSTANCE;
                        };
                        // Stored in the composer's slot, so the next execution finds it through
                        // rememberedValue and skips the rebuild.
                        composer5.updateRememberedValue(rememberedValue);
                    }
                    ComposableHolder.INSTANCE.getClass();
                    // The remembered lambda is the click handler, and ComposableHolder.COMPOSABLE
                    // is passed as the button's content.
                    IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, null, (Function2) ComposableHolder.COMPOSABLE, composer5, 1572864, 62);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
