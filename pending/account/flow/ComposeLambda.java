package account.flow;

import layout.PaddingLambda;
import androidx.compose.foundation.layout.PaddingValues;
import layout.InsetPadding;
import layout.ContentDefaults;
import layout.ZeroPaddingLambda;

import inspection.InspectorValue;

import platform.CompositionLocals;
import platform.SurfaceDefaults;
import com.google.android.material.elevation.SurfaceColors;

import app.lambdas.MeasureConsumer;
import app.lambdas.CoordinateConsumer;
import runtime.ProvidableLocal;
import runtime.StateHolder;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import modifier.Modifiers;

import androidx.compose.ui.unit.Density;

import app.ui.compose.ComposableSingletons;
import app.ui.compose.OnboardingScreens;

import app.ticketing2.TicketingSdk;

import errors.ErrorResponse;

import language.LanguageComposables;
import language.LanguageSelector;

import intrinsics.KotlinIntrinsics;
import kotlin.Unit;

/**
 * One Function3 carries four unrelated composable bodies; kind selects which one runs.
 */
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
                KotlinIntrinsics.checkNotNullParameter(modifier, "$this$composed");
                Composer composerImpl = (Composer) ((Composer) p1);
                composerImpl.startReplaceGroup(1323667632);
                boolean composeLocalKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                Object remembered = composerImpl.rememberedValue();
                Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (remembered == emptyMarker) {
                    remembered = new StateHolder(0);
                    composerImpl.updateRememberedValue(remembered);
                }
                CoordinateConsumer coordinateConsumer = (CoordinateConsumer) remembered;
                ProvidableLocal localDensity = CompositionLocals.LOCAL_DENSITY;
                // The 16 unit size is converted to pixels and truncated; when that integer
                // changes, the remembered position callback is rebuilt.
                float px = ((Density) composerImpl.consume(localDensity)).toPx(16);
                int size = (int) px;
                boolean sizeChanged = composerImpl.changed(size);
                Object remembered2 = composerImpl.rememberedValue();
                if (sizeChanged || remembered2 == emptyMarker) {
                    remembered2 = new DbQueryFunction(size, 0, coordinateConsumer);
                    composerImpl.updateRememberedValue(remembered2);
                }
                Modifier positioned = androidx.compose.ui.layout.a_2.d(modifier, (Function1) remembered2);
                // The measured value from the remembered holder is turned back into dp and used as
                // padding, so padding follows the last measurement.
                int n = ((MeasureConsumer) coordinateConsumer).getIntValue();
                Object k = composerImpl.consume(localDensity);
                InsetPadding b2 = androidx.compose.foundation.layout.b_2.b(((Density) k).toDp(n));
                InspectorValue inspectorValue = ContentDefaults.INSPECTOR;
                SurfaceColors inspector = SurfaceDefaults.DEFAULT_INSPECTOR;
                Modifier result = Modifiers.composed(Modifiers.composed(positioned, inspector, new PaddingLambda(b2, 0)), inspector, new ZeroPaddingLambda());
                composerImpl.endReplaceGroup();
                return result;
            case 1:
                PaddingValues paddingValues = (PaddingValues) p0;
                Composer composer = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                KotlinIntrinsics.checkNotNullParameter(paddingValues, "innerPadding");
                // When the caller gave no change bits for the parameter, bit 4 marks it changed
                // and bit 2 unchanged; the mask 14 passes those bits on to the callee.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((Composer) composer).changed(paddingValues) ? 4 : 2;
                }
                Composer composerImpl2 = (Composer) composer;
                // A flag pattern of 18 means nothing changed, which allows the body to be skipped.
                if (composerImpl2.shouldExecute((intValue2 & 19) != 18, intValue2 & 1)) {
                    boolean composeLocalKey2 = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    OnboardingScreens.OnboardingScreen(paddingValues, composerImpl2, intValue2 & 14);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This branch only casts its arguments and does nothing else.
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
                KotlinIntrinsics.checkNotNullParameter(str, "defaultLang");
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((Composer) composer2).changed(str) ? 4 : 2;
                }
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
