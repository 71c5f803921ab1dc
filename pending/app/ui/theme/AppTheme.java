package app.ui.theme;

import U.H0_2;
import U.L_2;
import U.N_2;
import U.S1_2;

import X.I0_2;
import X.O_2;
import X.k_2;
import X.l_2;

import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.h_2;

import ge.n_2;

import kotlin.jvm.internal.Intrinsics;

import graphics.d0_2;

public abstract class AppTheme {

    public static final void ThemedContent(boolean isDarkTheme, boolean dynamicColor, n_2 content, l_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        X.m_2 composerImpl = (X.m_2) composer;
        composerImpl.X(1650049357);
        // Bit 2 is forced on before the skip check.
        int dirty = changed | 2;
        if (!composerImpl.N(dirty & 1, (dirty & 0x83) != 130)) {
            composerImpl.Q();
        } else {
            composerImpl.S();
            // When the first changed bit is clear, the caller's dark theme and dynamic colour
            // arguments are overwritten here.
            if ((changed & 1) == 0 || composerImpl.x()) {
                // Dark theme follows the night bits of the configuration's uiMode
                Configuration uiData = (Configuration) composerImpl.k(h_2.a);
                // This masks uiMode with 48, the night bits, and compares against the night-yes
                // value 32.
                isDarkTheme = (uiData.uiMode & 48) == 32;
                dynamicColor = true;
            } else {
                composerImpl.Q();
            }
            composerImpl.r();
            L_2 colorTheme = isDarkTheme ? darkColorScheme : lightColorScheme;
            View view = (View) composerImpl.k(h_2.f);
            // The side effect is skipped in edit mode. The branches open different groups so group
            // keys stay balanced.
            if (!view.isInEditMode()) {
                composerImpl.V(720092592);
                boolean inputsChanged = composerImpl.i(view) | composerImpl.g(colorTheme) | composerImpl.h(isDarkTheme);
                Object remembered = composerImpl.I();
                // The effect object is rebuilt only when the view, scheme or dark flag changed, or
                // on first composition.
                if (inputsChanged || remembered == k_2.a) {
                    remembered = new okhttp3.internal.http2.f_2(view, colorTheme, isDarkTheme);
                    composerImpl.g0(remembered);
                }
                O_2.f((ge.a_2) remembered, composerImpl);
            } else {
                composerImpl.V(718668917);
            }
            composerImpl.q(false);
            // All fields are left null, with mask 32767 so every typography slot takes its
            // default.
            S1_2 typography = new S1_2(
                    null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 32767, null
            );
            H0_2.a(colorTheme, null, typography, content, composerImpl, 3456);
        }
        I0_2 scope = composerImpl.s();
        if (scope == null) return;
        // The restart lambda is registered only when a restart scope exists.
        scope.d = new ThemeContentWrapper(isDarkTheme, dynamicColor, content, changed);
    }

    /**
     * The dark scheme sets a few slots to explicit ARGB colours and uses the shared palette for
     * the rest. The trailing null is the constructor marker.
     */
    public static final L_2 darkColorScheme = new L_2(
            d0_2.d(4280631137L),
            W.b_2.j,
            W.b_2.t,
            W.b_2.k,
            W.b_2.e,
            d0_2.d(4283862205L),
            W.b_2.l,
            W.b_2.v,
            W.b_2.m,
            d0_2.d(4283862205L),
            W.b_2.p,
            W.b_2.F,
            W.b_2.q,
            W.b_2.a,
            W.b_2.g,
            W.b_2.w,
            W.b_2.n,
            W.b_2.E,
            W.b_2.o,
            d0_2.d(4280631137L),
            W.b_2.f,
            W.b_2.d,
            W.b_2.b,
            W.b_2.h,
            W.b_2.c,
            W.b_2.i,
            W.b_2.r,
            W.b_2.s,
            W.b_2.u,
            W.b_2.x,
            W.b_2.D,
            W.b_2.y,
            W.b_2.z,
            W.b_2.A,
            W.b_2.B,
            W.b_2.C,
            null
    );

    /**
     * The last argument is the defaults mask for the slots left unset.
     */
    public static final L_2 lightColorScheme = N_2.d(
            d0_2.d(4280631137L),
            d0_2.d(4283862205L),
            d0_2.d(4283862205L),
            -546
    );
}
