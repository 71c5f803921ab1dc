package app.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;

import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppTheme {

    public static final void ThemedContent(boolean isDarkTheme, boolean dynamicColor, Function2 content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composerImpl = composer.startRestartGroup(1650049357);
        // Bit 2 is forced on before the skip check.
        int dirty = changed | 2;
        if (!composerImpl.shouldExecute((dirty & 0x83) != 130, dirty & 1)) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When the first changed bit is clear, the caller's dark theme and dynamic colour
            // arguments are overwritten here.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                // Dark theme follows the night bits of the configuration's uiMode
                Configuration uiData = (Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                // This masks uiMode with 48, the night bits, and compares against the night-yes
                // value 32.
                isDarkTheme = (uiData.uiMode & 48) == 32;
                dynamicColor = true;
            } else {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ColorScheme colorTheme = isDarkTheme ? darkColorScheme : lightColorScheme;
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
            // The side effect is skipped in edit mode. The branches open different groups so group
            // keys stay balanced.
            if (!view.isInEditMode()) {
                composerImpl.startReplaceGroup(720092592);
                boolean inputsChanged = composerImpl.changedInstance(view) | composerImpl.changed(colorTheme) | composerImpl.changed(isDarkTheme);
                Object remembered = composerImpl.rememberedValue();
                // The effect object is rebuilt only when the view, scheme or dark flag changed, or
                // on first composition.
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = ThemeBuilders.statusBarEffect(view, colorTheme, isDarkTheme);
                    composerImpl.updateRememberedValue(remembered);
                }
                EffectsKt.SideEffect((Function0<Unit>) remembered, composerImpl, 0);
            } else {
                composerImpl.startReplaceGroup(718668917);
            }
            composerImpl.endReplaceGroup();
            // All fields are left null, with mask 32767 so every typography slot takes its
            // default.
            // (Java can't reach Typography's defaults constructor; the no-argument one gives the same.)
            Typography typography = new Typography();
            // Shapes are left to their default (mask 2).
            MaterialThemeKt.MaterialTheme(colorTheme, null, typography, content, composerImpl, 3456, 2);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope == null) return;
        // The restart lambda is registered only when a restart scope exists.
        scope.updateScope(new ThemeContentWrapper(isDarkTheme, dynamicColor, content, changed));
    }

    /**
     * The dark scheme sets a few slots to explicit ARGB colours (primary, secondary, tertiary; the
     * surface tint follows primary) and uses the shared palette for the rest.
     */
    public static final ColorScheme darkColorScheme = ThemeBuilders.colorScheme(true,
            ColorKt.Color(4280631137L),
            ColorKt.Color(4283862205L),
            ColorKt.Color(4283862205L)
    );

    /**
     * Primary, secondary and tertiary are given; the other slots take their defaults.
     */
    public static final ColorScheme lightColorScheme = ThemeBuilders.colorScheme(false,
            ColorKt.Color(4280631137L),
            ColorKt.Color(4283862205L),
            ColorKt.Color(4283862205L)
    );
}
