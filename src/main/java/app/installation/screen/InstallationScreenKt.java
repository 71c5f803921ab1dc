/*
 * Draws the installation progress/result screen from two flags and the caller's padding. A cropped
 * background image sits under a scrolling column holding an optional Lottie animation, a title and
 * a message, all chosen from `isInstalling`/`isInstalled`. A bottom-aligned action button gets a
 * remembered `FinishActivityAction` built from the same flags. Layout nodes are emitted by hand:
 * each `startReusableNode` must be matched by exactly one `endNode`, five in all. After the
 * restart group ends, the function registers `InstallationScreenLambda` so Compose can rerun it
 * with the same arguments.
 */
package app.installation.screen;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import material.StyledText;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;

import android.app.Activity;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.ScrollKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;

import app.ui.compose.ComposeBridges;
import app.ui.theme.ThemeBuilders;

import androidx.compose.ui.res.StringResources_androidKt;

import calteto.PurchaseActions;

import androidx.activity.compose.LocalActivityKt;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.text.style.TextAlign;

import app.ui.theme.Dimens;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.unit.Dp;

public abstract class InstallationScreenKt {
    /**
     * `changed` packs three bits per parameter: bits 1–3 for `isInstalling`, 4–6 for `isInstalled`
     * and 7–9 for `paddingValues`. Bit 0 forces execution.
     */
    public static final void InstallationScreen(final boolean isInstalling, final boolean isInstalled, PaddingValues paddingValues, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-437272490);
        Applier applier = composerImpl.getApplier();
        int dirty;
        // When the caller left this parameter's slot unset (bits `& 6` are 0), the composer is
        // asked instead: 4 means changed, 2 means same. Example: `changed` = 0 and `isInstalling`
        // flipped gives `dirty` = 4.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(isInstalling) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same check for `isInstalled`, using mask 48 with 32 for changed and 16 for same.
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(isInstalled) ? 32 : 16;
        }
        // The same check for `paddingValues`, using mask 384 with 256 for changed and 128 for
        // same.
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(paddingValues) ? 256 : 128;
        }
        // Mask 147 covers bit 0 plus each parameter's "same" and "changed" bits. `dirty & 147`
        // equals 146 (2 + 16 + 128) only when all three are known unchanged and execution is not
        // forced. Only then may the body be skipped.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Composer.Companion localKey = Composer.Companion;

            // The activity is captured for the button action, which null-checks it before use.
            Activity activity = ((Activity) composerImpl.consume(LocalActivityKt.getLocalActivity()));
            composerImpl.startReplaceGroup(687938636);
            // This full-size modifier is reused as the base for several children below.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier paddedModifier = PaddingKt.padding(fillMaxSize, paddingValues);
            Painter backgroundPainter = PainterResources_androidKt.painterResource(2131230879, composerImpl, 6);
            ContentScale.Companion.getClass();
            // The painter is applied after the padding, so the image fills only the padded area.
            // `Crop` scales it to cover that area and cuts off the overflow.
            Modifier backgroundModifier = PainterModifierKt.paint(paddedModifier, backgroundPainter, true, Alignment.Companion.getCenter(), ContentScale.Companion.getCrop(), 1.0f, null);
            composerImpl.endReplaceGroup();
            Alignment.Companion.getClass();
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int iHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Without an applier no nodes can be emitted. The method stops here, and `throw null`
            // raises a `NullPointerException` if the helper returns.
            if (applier == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first composition a node is created. Later compositions reuse the node already in
            // that slot.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            MutableStateFactory.set(composerImpl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered one. This avoids redundant updates on recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode))) {
                composerImpl.updateRememberedValue(iHashCode); composerImpl.apply(iHashCode, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            MutableStateFactory.set(composerImpl, setModifier, modifierC);
            // `top` and `start` are shared by this column and the next one.
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int iHashCode2 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier modifierC2 = ComposedModifierKt.materializeModifier(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap2);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode2))) {
                composerImpl.updateRememberedValue(iHashCode2); composerImpl.apply(iHashCode2, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC2);
            // The same 50 is used as this column's top padding and as the height of the spacer
            // that opens the scroll column.
            float topSpacing = 50;
            // When not installing, `addBottomInset` appends a zero size to this column's modifier.
            Modifier modifierR = addBottomInset(ThemeBuilders.padding(fillMaxSize, 0.0f, topSpacing, 0.0f, 0.0f), isInstalling);
            MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int iHashCode3 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC3 = ComposedModifierKt.materializeModifier(composerImpl, modifierR);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy2);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap3);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode3))) {
                composerImpl.updateRememberedValue(iHashCode3); composerImpl.apply(iHashCode3, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC3);
            // A full-size box holds both the scrolling content and the button. This lets the
            // button be aligned to the bottom over the content.
            MeasurePolicy boxPolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int iHashCode4 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC4 = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy2);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap4);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode4))) {
                composerImpl.updateRememberedValue(iHashCode4); composerImpl.apply(iHashCode4, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC4);
            // The scroll state starts at offset 0, so the content opens scrolled to the top. A
            // bottom padding of 30 is added after the scroll modifier.
            Modifier modifierK = ThemeBuilders.padding(ScrollKt.verticalScroll(fillMaxSize, ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 0.0f, 0.0f, 0.0f, 30);
            // Children of this column are centered horizontally.
            MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getCenterHorizontally(), composerImpl, 48);
            int iHashCode5 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap5 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC5 = ComposedModifierKt.materializeModifier(composerImpl, modifierK);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy3);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap5);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode5))) {
                composerImpl.updateRememberedValue(iHashCode5); composerImpl.apply(iHashCode5, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC5);
            SpacerKt.Spacer(ThemeBuilders.height(emptyModifier, topSpacing), composerImpl, 0);
            // While installing, one animation takes weight 1 of the leftover height. Once
            // installed, a different animation takes weight 0.5. With neither flag set, no
            // animation is drawn.
            if (isInstalling) {
                composerImpl.startReplaceGroup(1081102036);
                LottieCompositionResult compositionResult = ComposeBridges.rememberRawComposition(2131952155, composerImpl, 6);
                // Passing `Integer.MAX_VALUE` as the iteration count keeps the animation
                // repeating. Reading `progress` here recomposes this scope as each frame advances.
                LottieAnimationState progress = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState((LottieComposition) compositionResult.getValue(), false, false, false, null, 0.0f, Integer.MAX_VALUE, null, false, false, composerImpl, 0, 958);
                LottieAnimationKt.LottieAnimation((LottieComposition) compositionResult.getValue(), ((Number) progress.getValue()).floatValue(), ColumnScopeInstance.INSTANCE.weight(ThemeBuilders.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 10), 1.0f, true), false, false, false, false, null, false, null, null, null, false, false, null, composerImpl, 0, 0, 32760);
                composerImpl.endReplaceGroup();
            } else if (isInstalled) {
                composerImpl.startReplaceGroup(1082116976);
                LottieCompositionResult compositionResult2 = ComposeBridges.rememberRawComposition(2131951663, composerImpl, 6);
                LottieAnimationState progress2 = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState((LottieComposition) compositionResult2.getValue(), false, false, false, null, 0.0f, Integer.MAX_VALUE, null, false, false, composerImpl, 0, 958);
                LottieAnimationKt.LottieAnimation((LottieComposition) compositionResult2.getValue(), ((Number) progress2.getValue()).floatValue(), ColumnScopeInstance.INSTANCE.weight(ThemeBuilders.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 10), 0.5f, true), false, false, false, false, null, false, null, null, null, false, false, null, composerImpl, 0, 0, 32760);
                composerImpl.endReplaceGroup();
            } else {
                // The empty replace group keeps the group structure consistent when no animation
                // is shown.
                composerImpl.startReplaceGroup(1077649566);
                composerImpl.endReplaceGroup();
            }
            int titleRes;
            // Only `isInstalling` decides the title, so the installed state and the idle state
            // show the same text.
            if (isInstalling) {
                // Each branch opens a replace group with its own key. The single `endReplaceGroup`
                // after the string lookup closes whichever group was opened.
                composerImpl.startReplaceGroup(1083181175);
                titleRes = 2132017767;
            } else {
                composerImpl.startReplaceGroup(1083226404);
                titleRes = 2132017501;
            }
            String strN = StringResources_androidKt.stringResource(titleRes, composerImpl, 0);
            composerImpl.endReplaceGroup();
            TextAlign.Companion.getClass();
            int center = StyledText.center;
            StyleConfig titleStyle = TextStyles.title;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            float textTopPadding = 15;
            // The title spans the full width with 15 of top padding, is centered, and wraps its
            // height.
            StyledText.render(strN, SizeKt.wrapContentHeight(ThemeBuilders.padding(fillMaxWidth, 0.0f, textTopPadding, 0.0f, 0.0f), Alignment.Companion.getCenterVertically(), false), titleStyle.color, titleStyle.fontSize, null, titleStyle.fontFamily, 0L, center, 0L, 0, false, 0, 0, null, 130480, composerImpl, 48, 0);
            int messageRes;
            if (isInstalling) {
                composerImpl.startReplaceGroup(1083929298);
                messageRes = 2132017769;
            } else {
                composerImpl.startReplaceGroup(1083979301);
                messageRes = 2132017500;
            }
            String message = StringResources_androidKt.stringResource(messageRes, composerImpl, 0);
            composerImpl.endReplaceGroup();
            StyleConfig bodyStyle = TextStyles.body;
            // The message gets 20 of horizontal padding, 15 on top and 70 at the bottom. The
            // bottom padding leaves room above the button that overlaps this area.
            StyledText.render(message, ThemeBuilders.padding(SizeKt.wrapContentHeight(ThemeBuilders.padding(fillMaxWidth, 20, 0.0f), Alignment.Companion.getCenterVertically(), false), 0.0f, textTopPadding, 0.0f, 70), bodyStyle.color, bodyStyle.fontSize, null, bodyStyle.fontFamily, 0L, center, 0L, 0, false, 0, 0, null, 130480, composerImpl, 0, 0);
            // This weighted spacer absorbs leftover height, pushing the texts toward the top when
            // the content is short.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(emptyModifier, 1.0f, true), composerImpl, 0);
            // Closes the scroll column. The button below is emitted directly into the full-size
            // box.
            composerImpl.endNode();
            // The button spans the width with the default padding and is pinned to the box's
            // bottom center.
            Modifier modifierG = ThemeBuilders.padding(fillMaxWidth, Dimens.defaultPadding);
            Alignment bottomCenter = Alignment.Companion.getBottomCenter();
            Modifier modifierA = BoxScopeInstance.INSTANCE.align(modifierG, bottomCenter);
            int actionRes;
            if (isInstalling) {
                composerImpl.startReplaceGroup(465859294);
                actionRes = 2132018429;
            } else {
                composerImpl.startReplaceGroup(465918256);
                actionRes = 2132018021;
            }
            String actionText = StringResources_androidKt.stringResource(actionRes, composerImpl, 0);
            composerImpl.endReplaceGroup();
            // `(dirty & 112) == 32` means `isInstalled` changed, and `(dirty & 14) == 4` means
            // `isInstalling` changed.
            boolean installedChanged = (dirty & 112) == 32;
            boolean zJ = composerImpl.changedInstance(activity) | installedChanged | (dirty & 14) == 4;
            Object objI = composerImpl.rememberedValue();
            // The action is rebuilt on first composition (the slot is `Empty`), or when the
            // activity or either flag changed. Otherwise the remembered instance is reused.
            if (zJ || objI == Composer.Companion.getEmpty()) {
                // `isInstalled` becomes `restartMain` and `isInstalling` becomes `moveToBack`.
                // Installed therefore restarts `MainActivity`, and installing sends the task to
                // the back.
                objI = new FinishActivityAction(isInstalled, activity, isInstalling);
                composerImpl.updateRememberedValue(objI);
            }
            PurchaseActions.ActionButton(modifierA, null, actionText, null, 0, (Function0) objI, composerImpl, 0, 58);
            // Closes the full-size box.
            composerImpl.endNode();
            // Closes the padded inner column.
            composerImpl.endNode();
            // Closes the outer column.
            composerImpl.endNode();
            // Closes the background box opened first.
            composerImpl.endNode();
        } else {
            // Reuses the previous output when all inputs are unchanged.
            composerImpl.skipToGroupEnd();
        }
        // `endRestartGroup` returns a scope only when this composition can be invalidated. The
        // lambda then lets Compose rerun the function on its own.
        ScopeUpdateScope scopeS = composerImpl.endRestartGroup();
        if (scopeS != null) {
            scopeS.updateScope(new InstallationScreenLambda(isInstalling, isInstalled, paddingValues, changed));
        }
    }

    /**
     * When `isInstalling` is true, `Modifier.Companion` is appended, which leaves the modifier as
     * it was. Otherwise a zero `size` is appended after the existing modifiers.
     */
    public static final Modifier addBottomInset(Modifier modifier, boolean isInstalling) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Modifier modifier2 = Modifier.Companion;
        if (!isInstalling) {
            Dp.Companion dpCompanion = Dp.Companion;

            modifier2 = ThemeBuilders.size(modifier2, 0);
        }
        return modifier.then(modifier2);
    }
}
