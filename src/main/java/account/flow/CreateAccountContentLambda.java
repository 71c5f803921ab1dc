/*
 * Builds the composable tree of the account creation screen as a chain of two-argument lambdas
 * picked by caseIndex. Case 0 wraps case 1 in AppTheme. Case 1 draws a full-screen painted
 * background and a scaffold whose top bar is case 2 and whose body is ContentLambda case 6. Case 2
 * builds the top bar from the title in case 3 and the icon in case 4. Cases 3 and 4 collect the
 * view model's currentIndex, so they redraw when the page changes and show nothing on page 3.
 */
package account.flow;

import material.ScaffoldComponent;
import material.TopBarComponent;

import androidx.compose.runtime.State;


import app.callbacks.ContentLambda;
import app.ui.theme.AppTheme;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;


import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;

import java.util.Arrays;

public final class CreateAccountContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the node in the chain; any value above 3 runs the back-arrow case.
     */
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                // The body runs unless the low two bits of changed equal 2 and the composer can
                // skip; for example changed 2 may skip, while 3 or 0 always runs. The low bit goes
                // on as the force flag.
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, force)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // The inner lambda is remembered under a fixed key, so recompositions reuse it
                    // instead of creating a new CreateAccountContentLambda each time.
                    AppTheme.ThemedContent(false, false,
                            (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(549832876, true, new CreateAccountContentLambda(activity, 1), composerImpl, 54),
                            composerImpl, 384);
                } else {
                    // Even when the body is skipped, the current group must still be closed, which
                    // skipToGroupEnd does.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, force)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // Zero alpha, so this color is fully transparent.
                    long background = androidx.compose.ui.graphics.ColorKt.Color(0x00000000L);
                    long containerColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
                    // This replace group brackets the background modifier; startReplaceGroup and
                    // endReplaceGroup must stay paired.
                    composerImpl.startReplaceGroup(108423264);
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
                    androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131230879, composerImpl, 0);
                    // The painter covers the whole screen, stretched to its bounds with
                    // FillBounds, centred and at alpha 1.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.PainterModifierKt.paint(fillElement, painter, true, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getFillBounds(), 1.0F, null);
                    composerImpl.endReplaceGroup();
                    // The scaffold gets case 2 as its top bar and ContentLambda case 6 as its
                    // body, along with the transparent background and the color read from the
                    // resource.
                    ScaffoldComponent.scaffold(modifier, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1004349032, true, new CreateAccountContentLambda(activity, 2), composerImpl, 54),
                            null, null, null, 0, background, containerColor, null,
                            (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1429741693, true, new ContentLambda(activity, 6), composerImpl, 54), composerImpl,
                            806879280, 0, 316);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, force)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    long background = androidx.compose.ui.graphics.ColorKt.Color(0x00000000L);
                    long titleColor = TextStyles.titleSmall.color;
                    // Order matters: the first two slots get the transparent color and the last
                    // three the titleSmall color, and they are passed by position.
                    long[] colors = {background, background, titleColor, titleColor, titleColor};
                    // The title comes from case 3 and the navigation icon from case 4, each
                    // remembered under its own key.
                    TopBarComponent.topBar((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1041082836, true, new CreateAccountContentLambda(activity, 3), composerImpl, 54), null,
                            (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1835022894, true, new CreateAccountContentLambda(activity, 4), composerImpl, 54),
                            colors[0], colors[1], colors[2], colors[3], colors[4], composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, force)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // Collecting currentIndex as state makes this title recompose whenever the
                    // page changes.
                    androidx.compose.runtime.State pageIndex = androidx.compose.runtime.SnapshotStateKt.collectAsState(activity.getViewModel().currentIndex, null, composerImpl, 8, 1);
                    // Page 3 shows no title; each branch opens exactly one outer replace group, so
                    // the single endReplaceGroup below always closes it.
                    if (((Number) pageIndex.getValue()).intValue() != 3) {
                        composerImpl.startReplaceGroup(-939715251);
                        String string;
                        // Page 2 shows a fixed string; the other pages show a step counter.
                        if (((Number) pageIndex.getValue()).intValue() != 2) {
                            composerImpl.startReplaceGroup(-939611990);
                            // Step counter: current page (1-based) out of 3
                            Object[] formatArgs = {((Number) pageIndex.getValue()).intValue() + 1, 3};
                            // For page index 0 the arguments are 1 and 3, and for index 1 they are
                            // 2 and 3; both go into the resource string.
                            string = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017415, Arrays.copyOf(formatArgs, 2), composerImpl, 0);
                            composerImpl.endReplaceGroup();
                        } else {
                            composerImpl.startReplaceGroup(-939344584);
                            string = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018507, composerImpl, 0);
                            composerImpl.endReplaceGroup();
                        }
                        StyleConfig style = TextStyles.titleSmall;
                        long color = style.color;
                        androidx.compose.ui.text.font.FontFamily textStyle = style.fontFamily;
                        float fontSize = style.fontSize;
                        // Takes the full width, wraps the height to the text and centres it
                        // vertically.
                        androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        material.StyledText.render(string, androidx.compose.foundation.layout.SizeKt.wrapContentHeight(fillElement, androidx.compose.ui.Alignment.Companion.getCenterVertically(), false), color,
                                fontSize, null, textStyle, 0, 0, 0, 0, false, 0, 0, null,
                                130992, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(-945821290);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = (Integer) object2;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int force = 1 & changed;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, force)) {
                    boolean composeLocals = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // Same rule as the title: there is no back arrow on page 3.
                    if (((Number) androidx.compose.runtime.SnapshotStateKt.collectAsState(activity.getViewModel().currentIndex, null, composerImpl, 8, 1).getValue()).intValue() != 3) {
                        composerImpl.startReplaceGroup(823491184);
                        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
                        androidx.compose.ui.unit.Dp.Companion iconStyle = androidx.compose.ui.unit.Dp.Companion;
                        androidx.compose.ui.Modifier modifier = app.ui.theme.ThemeBuilders.padding(androidx.compose.ui.Modifier.Companion, 16, 0.0F);
                        // The click lambda is rebuilt only when the activity instance changed or
                        // nothing is remembered yet, so recompositions reuse the same one.
                        boolean activityChanged = composerImpl.changedInstance(activity);
                        Object onClick = composerImpl.rememberedValue();
                        if (activityChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The arrow goes back as the back key does (the activity's back-press handler).
                            onClick = (kotlin.jvm.functions.Function0) () -> { activity.getOnBackPressedDispatcher().onBackPressed(); return kotlin.Unit.INSTANCE; };
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // The icon has an empty content description, and the clickable modifier
                        // wraps the padded modifier built above.
                        material.TextFieldComponent.icon(icon, "", app.ui.theme.ThemeBuilders.clickable(modifier, (kotlin.jvm.functions.Function0) onClick),
                                TextStyles.titleSmall.color, composerImpl, 48);
                    } else {
                        composerImpl.startReplaceGroup(816047092);
                    }
                    // Closes whichever group the two branches opened.
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
