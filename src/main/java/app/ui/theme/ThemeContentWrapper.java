/*
 * Holds the arguments of one AppTheme.ThemedContent call so the composition scope can re-run it.
 * ThemedContent registers an instance through updateScope, and invoke repeats the call with the
 * stored values.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentWrapper implements Function2 {

    /**
     * These captured values are final, so every re-run uses the values from the call that
     * registered the wrapper.
     */
    public final boolean $darkTheme;
    public final boolean $dynamicColor;
    public final Function2 $content;

    public ThemeContentWrapper(boolean darkTheme, boolean dynamicColor, Function2 content, int changed) {
        this.$darkTheme = darkTheme;
        this.$dynamicColor = dynamicColor;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(385);
        // Re-enters ThemedContent with the composer supplied by the runtime and the flags computed
        // on the line above.
        AppTheme.ThemedContent(this.$darkTheme, this.$dynamicColor, this.$content, composer, updatedChanged);
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
