/*
 * Builds the composable content for TariffInformationComponentActivity as a chain of nested
 * lambdas selected by kind. Kind 0 applies AppTheme around kind 1, kind 1 draws a full-size
 * background surface around kind 2, kind 2 builds a scaffold with kind 3 in its second slot and a
 * ContentLambda as its body, and kind 3 renders the activity's title. Each level creates the next
 * with the same activity and the same ObjectRef, so all levels share one state holder. At every
 * level the composer decides, from the changed flags, whether to run the body or skip to the group
 * end.
 */
package app.tariff.ui;

import kotlin.Unit;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.callbacks.ContentLambda;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationComponentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

public final class TariffInfoLambda implements Function2 {
    /**
     * Expected to be 0 to 3. Any other value behaves like 3 because it falls into the default
     * branch.
     */
    public final int kind;
    public final TariffInformationComponentActivity activity;
    /**
     * Shared by reference with every nested instance. The last kind reads its element at
     * composition time, not at construction.
     */
    public final Ref.ObjectRef state;

    public TariffInfoLambda(TariffInformationComponentActivity activity, Ref.ObjectRef state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Always false. It is only the false outcome of the skip tests in kinds 1 and 2, which
        // therefore match the plain != 2 test in the other kinds.
        boolean defaultFlag = false;
        final Ref.ObjectRef tariffHolder = this.state;
        TariffInformationComponentActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                // For example, changed 2 gives false and changed 3 gives true. This value and the
                // low bit go to shouldExecute, which decides between composing and skipToGroupEnd.
                boolean shouldExecute = (changed & 3) != 2;
                int lowBit = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldExecute, lowBit)) {
                    Companion composeLocalKey = Composer.Companion;
                    // Theme flags are both false. rememberComposableLambda keeps the kind-1 lambda
                    // under a fixed key across recompositions rather than rebuilding its identity
                    // each time.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(-2126228379, true, new TariffInfoLambda(activity, tariffHolder, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2 ? true : defaultFlag;
                int lowBit = 1 & changed;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldExecute, lowBit)) {
                    Companion composeLocalKey = Composer.Companion;
                    // The surface fills all available space (fraction 1.0), and its color is
                    // derived from the ColorScheme read from the current composition local.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(-1328984790, true, new TariffInfoLambda(activity, tariffHolder, 2), composerImpl, 54), composerImpl, 12582918, 122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2 ? true : defaultFlag;
                int lowBit = 1 & changed;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldExecute, lowBit)) {
                    Companion composeLocalKey = Composer.Companion;
                    // kind 3 (the title) is passed as the scaffold's second argument, and
                    // ContentLambda with kind 2 as the trailing content. All other slots are left
                    // null or zero.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-298741010, true, new TariffInfoLambda(activity, tariffHolder, 3), composerImpl, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(323302521, true, new ContentLambda(activity, 2), composerImpl, 54), composerImpl, 805306416, 0, 509);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int defaultIndex = TariffInformationComponentActivity.DEFAULT_INDEX;
                boolean shouldExecute = (changed & 3) != 2;
                int lowBit = 1 & changed;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldExecute, lowBit)) {
                    Companion composeLocalKey = Composer.Companion;
                    // The last kind reads the state's element as the title string; a value of
                    // another type fails the cast here.
                    activity.titleContent((String) tariffHolder.element, composerImpl, 0);
                } else {
                    // The skip path: the title is not read or rendered on this pass.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
