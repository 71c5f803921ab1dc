package app.ui.theme;

import Rd.F_2;

import X.l_2;
import X.v_2;

import ge.n_2;

/**
 * Re-runs ThemedContent with the captured arguments when the composition restarts this scope.
 */
public final class ThemeContentWrapper implements n_2 {

    public final boolean $darkTheme;
    public final boolean $dynamicColor;
    public final n_2 $content;

    /**
     * The changed argument is not stored. Each re-run uses a fixed value instead.
     */
    public ThemeContentWrapper(boolean darkTheme, boolean dynamicColor, n_2 content, int changed) {
        this.$darkTheme = darkTheme;
        this.$dynamicColor = dynamicColor;
        this.$content = content;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        l_2 composer = (l_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is ignored, and a fixed value is passed on every restart.
        int updatedChanged = v_2.r(385);
        AppTheme.ThemedContent(this.$darkTheme, this.$dynamicColor, this.$content, composer, updatedChanged);
        return F_2.a;
    }
}
