package account.flow;

import U.P1_2;
import U.Q1_2;
import U.r0_2;
import U.s1_2;

import X.s0_2;
import androidx.compose.runtime.State;

import androidx.compose.foundation.layout.FillElement;

import app.callbacks.ContentLambda;
import app.lambdas.ActivityLambda;
import app.ui.theme.AppTheme;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import com.google.android.gms.internal.measurement.Z1_2;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;

import java.util.Arrays;

/**
 * One class stands in for several Compose content lambdas; caseIndex picks which body runs, so
 * every constructor call must pass the index of the body it expects.
 */
public final class CreateAccountContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final CreateAccountComponentActivity activity;

    public CreateAccountContentLambda(CreateAccountComponentActivity createAccountComponentActivity, int n) {
        this.caseIndex = n;
        this.activity = createAccountComponentActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.caseIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CreateAccountComponentActivity activity = this.activity;
        switch (index) {
            case 0: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                // When the low two bits of changed equal 2, the parent reports no changed inputs,
                // so the group may be skipped unless force is set.
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                X.m_2 composerImpl = (X.m_2) composer;
                // N decides whether to run the body; the else branch calls Q so the composer skips
                // the group and keeps what it emitted before.
                if (composerImpl.N(force, shouldRun)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // Case 0 wraps case 1 in the app theme, so every screen below gets the theme's
                    // locals.
                    AppTheme.ThemedContent(false, false,
                            B0.g_2.T(549832876, new CreateAccountContentLambda(activity, 1), composerImpl),
                            composerImpl, 384);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 1: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                X.m_2 composerImpl = (X.m_2) composer;
                if (composerImpl.N(force, shouldRun)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    long background = r0.x_2.g;
                    long containerColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
                    // V opens a group and q(false) closes it; the two calls must stay paired or
                    // the composer's group stack goes out of step.
                    composerImpl.V(108423264);
                    FillElement fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
                    w0.b_2 painter = P0.b_2.a(2131230879, composerImpl, 6);
                    // The drawable is painted behind the whole fill area, so the scaffold
                    // background sits under the page content.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.a_2.d(fillElement, painter, null, H0.p_2.g, 0.0F, null, 54);
                    composerImpl.q(false);
                    // The top bar comes from case 2 and the body from ContentLambda index 6;
                    // background and containerColor are passed apart so the bar and the page can
                    // differ.
                    s1_2.a(modifier, B0.g_2.T(1004349032, new CreateAccountContentLambda(activity, 2), composerImpl),
                            null, null, null, 0, background, containerColor, null,
                            B0.g_2.T(1429741693, new ContentLambda(activity, 6), composerImpl), composerImpl,
                            806879280, 316);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 2: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                X.m_2 composerImpl = (X.m_2) composer;
                if (composerImpl.N(force, shouldRun)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    long background = r0.x_2.g;
                    long titleColor = TextStyles.topBarStyle.color;
                    // The bar uses one background for both its states and the top bar text color
                    // for its title and icon slots.
                    Q1_2 colors = new Q1_2(background, background, titleColor, titleColor, titleColor, null);
                    // The title slot is case 3 and the navigation icon slot is case 4; both hide
                    // themselves on page 3.
                    U.t_2.c(B0.g_2.T(-1041082836, new CreateAccountContentLambda(activity, 3), composerImpl), null,
                            B0.g_2.T(1835022894, new CreateAccountContentLambda(activity, 4), composerImpl), null,
                            0.0F, null, colors, composerImpl, 390);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            case 3: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                X.m_2 composerImpl = (X.m_2) composer;
                if (composerImpl.N(force, shouldRun)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // Reading pageIndexFlow as state makes this lambda recompose each time the
                    // page changes.
                    androidx.compose.runtime.State pageIndex = androidx.compose.runtime.SnapshotStateKt.collectAsState(activity.getViewModel().pageIndexFlow, null, composerImpl, 8, 1);
                    // Page 3 shows no title; pages 0 and 1 show a step counter and page 2 shows a
                    // fixed string.
                    if (((Number) pageIndex.getValue()).intValue() != 3) {
                        // Each branch opens its own group key, so the composer can tell the
                        // branches apart when the page changes.
                        composerImpl.V(-939715251);
                        String string;
                        if (((Number) pageIndex.getValue()).intValue() != 2) {
                            composerImpl.V(-939611990);
                            // Step counter: current page (1-based) out of 3
                            Object[] formatArgs = {((Number) pageIndex.getValue()).intValue() + 1, 3};
                            // With page index 1 the arguments are 2 and 3, so the counter reads as
                            // step 2 of 3.
                            string = Z1_2.D(composerImpl).getString(2132017415, Arrays.copyOf(formatArgs, 2));
                            composerImpl.q(false);
                        } else {
                            composerImpl.V(-939344584);
                            string = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018507, composerImpl, 0);
                            composerImpl.q(false);
                        }
                        StyleConfig style = TextStyles.topBarStyle;
                        long color = style.color;
                        androidx.compose.ui.text.font.FontFamily textStyle = style.fontFamily;
                        // The font size is built from the style's maxLines field, not from a font
                        // size field.
                        long fontSize = B0.g_2.C(style.fontSize);
                        androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        P1_2.b(string, androidx.compose.foundation.layout.c_2.m(fillElement, androidx.compose.ui.Alignment.Companion.getBottom(), 2), color,
                                fontSize, null, textStyle, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0,
                                130992);
                    } else {
                        // Page 3 still opens a group, so the q(false) after the if-else always has
                        // a group to close.
                        composerImpl.V(-945821290);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
            default: {
                X.l_2 composer = (X.l_2) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                boolean shouldRun = (changed & 3) != 2;
                int force = 1 & changed;
                X.m_2 composerImpl = (X.m_2) composer;
                if (composerImpl.N(force, shouldRun)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // The navigation icon is shown on every page but 3, matching the title slot in
                    // case 3.
                    if (((Number) X.v_2.d(activity.getViewModel().pageIndexFlow, composerImpl).getValue()).intValue() != 3) {
                        composerImpl.V(823491184);
                        ImageVector icon = Q.a_2.a();
                        androidx.compose.ui.unit.Dp.Companion iconStyle = androidx.compose.ui.unit.Dp.Companion;
                        androidx.compose.ui.Modifier modifier = app.ui.theme.ThemeBuilders.padding(k0.m_2.a, 16, 0.0F);
                        // The click handler is cached in the composer and rebuilt only when the
                        // activity changes or the slot is still empty.
                        boolean activityChanged = composerImpl.i(activity);
                        Object onClick = composerImpl.I();
                        if (activityChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            onClick = new ActivityLambda(activity, 6);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // The icon gets an empty content description and is made clickable with a
                        // 16 horizontal padding.
                        r0_2.b(icon, "", androidx.compose.foundation.c_2.c(modifier, null, (kotlin.jvm.functions.Function0) onClick, 7),
                                TextStyles.topBarStyle.color, composerImpl, 48, 0);
                    } else {
                        composerImpl.V(816047092);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.Q();
                }
                return unit;
            }
        }
    }
}
