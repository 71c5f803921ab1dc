/*
 * Groups four unrelated three-argument lambdas behind one class, with kind choosing the branch in
 * invoke. Kind 0 is a composed Modifier factory that tracks the position of the element it
 * decorates and pads it for the keyboard. Kind 1 draws the onboarding screen inside scaffold
 * padding, kind 2 takes two Booleans and an ErrorResponse and returns Unit, and any other kind
 * shows the language selector. Each branch casts its arguments to the types it expects, so a kind
 * paired with the wrong arguments fails with a ClassCastException.
 */
package account.flow;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

import androidx.compose.ui.platform.InspectableValueKt;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import app.ui.theme.ThemeBuilders;

import androidx.compose.ui.unit.Density;

import app.ui.compose.ComposableSingletons;
import app.ui.compose.OnboardingScreens;

import app.ticketing2.TicketingSdk;

import eu.zensarel.rceandroidlibrary.shared.entities.error.bretagne.ErrorResponse;

import language.LanguageComposables;
import language.LanguageSelector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ComposeLambda implements Function3 {
    public final int kind;

    public ComposeLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) p0;
                int intValue = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                Composer composerImpl = (Composer) ((Composer) p1);
                composerImpl.startReplaceGroup(1323667632);
                boolean composeLocalKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                // An int state starting at 0 is remembered once and shared with the positioning
                // callback built below.
                Object remembered = composerImpl.rememberedValue();
                Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (remembered == emptyMarker) {
                    remembered = SnapshotIntStateKt.mutableIntStateOf(0);
                    composerImpl.updateRememberedValue(remembered);
                }
                MutableIntState coordinateConsumer = (MutableIntState) remembered;
                ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                // 16 dp is converted to pixels at the current density and truncated; for example,
                // density 2.75 gives 44.0 and a size of 44. A density change that alters the size
                // rebuilds the callback.
                float px = ((Density) composerImpl.consume(localDensity)).getDensity() * 16;
                int size = (int) px;
                boolean sizeChanged = composerImpl.changed(size);
                Object remembered2 = composerImpl.rememberedValue();
                if (sizeChanged || remembered2 == emptyMarker) {
                    remembered2 = new DbQueryFunction(size, 0, coordinateConsumer);
                    composerImpl.updateRememberedValue(remembered2);
                }
                Modifier positioned = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) remembered2);
                // The stored pixel value is divided by the density to get the value given to
                // bottomPadding; for example, a stored 80 at density 2 gives 40.
                int n = coordinateConsumer.getIntValue();
                Object k = composerImpl.consume(localDensity);
                PaddingValues b2 = ThemeBuilders.bottomPadding(n / ((Density) k).getDensity());
                Function1 inspector = InspectableValueKt.getNoInspectorInfo();
                // The window insets the field's bottom gap already covers are consumed, then the keyboard's
                // remaining height pads the field.
                Modifier result = WindowInsetsPadding_androidKt.imePadding(WindowInsetsPaddingKt.consumeWindowInsets(positioned, b2));
                // Closes the replace group opened at the start, so the composed factory leaves the
                // group stack balanced.
                composerImpl.endReplaceGroup();
                return result;
            case 1:
                PaddingValues paddingValues = (PaddingValues) p0;
                Composer composer = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                Intrinsics.checkNotNullParameter(paddingValues, "innerPadding");
                // If the caller left this parameter's bits at 0, paddingValues is compared with
                // its last value and 4 (changed) or 2 (unchanged) is recorded.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((Composer) composer).changed(paddingValues) ? 4 : 2;
                }
                Composer composerImpl2 = (Composer) composer;
                // The body is skipped only when those bits mark the padding unchanged and the
                // composer allows skipping. Only the masked bits (intValue2 & 14) are forwarded.
                if (composerImpl2.shouldExecute((intValue2 & 19) != 18, intValue2 & 1)) {
                    boolean composeLocalKey2 = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    OnboardingScreens.OnboardingScreen(paddingValues, composerImpl2, intValue2 & 14);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ((Boolean) p0).getClass();
                Boolean bool = (Boolean) p1;
                ErrorResponse errorResponse = (ErrorResponse) p2;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                return Unit.INSTANCE;
            default:
                String str = (String) p0;
                Composer composer2 = (Composer) p1;
                int intValue3 = ((Number) p2).intValue();
                LanguageComposables languageComposables = LanguageComposables.INSTANCE;
                Intrinsics.checkNotNullParameter(str, "defaultLang");
                // Applies the same changed-bit bookkeeping as kind 1, this time to the default
                // language string.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((Composer) composer2).changed(str) ? 4 : 2;
                }
                // Skips only when the flags show no change and the composer is currently skipping;
                // in every other case the selector is shown.
                if (((intValue3 & 19) != 18 || !((Composer) composer2).getSkipping()) ? false : true) {
                    ((Composer) composer2).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                boolean composeLocalKey3 = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                LanguageSelector.show(str, null, composer2, intValue3 & 14);
                return Unit.INSTANCE;
        }
    }
}
