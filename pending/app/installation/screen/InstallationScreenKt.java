package app.installation.screen;

import layout.Arrangements;
import layout.Boxes;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import layout.Columns;
import androidx.compose.foundation.layout.PaddingValues;
import layout.Spacers;
import layout.VerticalArrangement;

import androidx.compose.ui.layout.ContentScale;
import measure.ContentScaleCompanion;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeConstructor;
import node.NodeSetter;

import material.TextComponent;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.Composer;
import app.lambdas.ComposeLocals;
import app.lambdas.ComposeLocalKey;
import runtime.Composers;
import app.lambdas.MutableStateFactory;

import android.app.Activity;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import kotlin.jvm.internal.Intrinsics;

import scroll.ScrollModifiers;

import lottie.AnimationState;
import lottie.CompositionResult;
import lottie.PrimaryGatewayClient;

import androidx.compose.runtime.Composition;

import composition.CharClass;

import app.payment4.PaymentUtils;

import launcher.ServiceInstallLauncher;

import dialogs.DialogUtils;

import format.StringFormatter;

import calteto.PurchaseActions;

import locals.ActivityLocals;

import androidx.compose.ui.graphics.painter.Painter;

import res.PainterResources;

import androidx.compose.ui.text.style.TextAlign;

import app.ui.theme.Dimens;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Alignment;
import ui.AlignmentCompanion;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import ui.ModifierMaterializer;
import androidx.compose.material3.ShapeDefaults;

import androidx.compose.ui.unit.Dp;
import unit.DpCompanion;

import util.CursorUtil;

public abstract class InstallationScreenKt {
    public static final void InstallationScreen(final boolean isInstalling, final boolean isInstalled, PaddingValues paddingValues, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-437272490);
        Applier applier = composerImpl.applier;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(isInstalling) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(isInstalled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(paddingValues) ? 256 : 128;
        }
        // 147 is 0b10010011, the three parameter slots plus the force bit. A masked value of 146
        // means every parameter was reported unchanged, so the body can be skipped.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            ComposeLocalKey localKey = ComposeLocals.KEY;

            Activity activity = ((Activity) composerImpl.consume(ActivityLocals.LOCAL_ACTIVITY));
            composerImpl.startReplaceGroup(687938636);
            FillElement fillMaxSize = SizeKt.c;
            Modifier paddedModifier = PaddingKt.padding(fillMaxSize, paddingValues);
            Painter backgroundPainter = PainterResources.painterResource(2131230879, composerImpl, 6);
            ContentScale.Companion.getClass();
            Modifier backgroundModifier = PainterModifierKt.d(paddedModifier, backgroundPainter, null, ContentScaleCompanion.CROP, 0.0f, null, 54);
            composerImpl.endReplaceGroup();
            Alignment.Companion.getClass();
            BiasAlignment topStart = AlignmentCompanion.TOP_START;
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(topStart, false);
            int iHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC = ModifierMaterializer.materialize(composerImpl, backgroundModifier);
            ComposeUiNode.Companion.getClass();
            NodeConstructor constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
            // A UI node can only be created or reused when an applier is attached. Without one,
            // invalidApplier raises and the throw after it is never reached.
            if (applier == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            // Each startReusableNode pairs with one end(true) after the node's children. There are
            // five nodes here: outer box, column, inset column, inner box and scrolling column.
            // The first end(true) closes the scrolling column and the last four close the rest,
            // innermost first.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP;
            MutableStateFactory.set(composerImpl, setLocalMap, localMap);
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
            // The compound key hash is written to the node only when inserting or when it differs
            // from the remembered value. This avoids a redundant set on every recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode))) {
                StringFormatter.updateKeyHash(iHashCode, composerImpl, iHashCode, setKeyHash);
            }
            NodeSetter setModifier = ComposeUiNodeCompanion.SET_MODIFIER;
            MutableStateFactory.set(composerImpl, setModifier, modifierC);
            VerticalArrangement top = Arrangements.TOP;
            BiasAlignment.Horizontal start = AlignmentCompanion.START;
            ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
            int iHashCode2 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
            ShapeDefaults emptyModifier = ShapeDefaults.EMPTY;
            Modifier modifierC2 = ModifierMaterializer.materialize(composerImpl, emptyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap2);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode2))) {
                StringFormatter.updateKeyHash(iHashCode2, composerImpl, iHashCode2, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC2);
            float topSpacing = 50;
            // The inset column starts 50 dp below the top. addBottomInset adds a zero-height size
            // modifier only when not installing.
            Modifier modifierR = addBottomInset(PaddingKt.k(fillMaxSize, 0.0f, topSpacing, 0.0f, 0.0f, 13), isInstalling);
            ColumnMeasurePolicy columnPolicy2 = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
            int iHashCode3 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC3 = ModifierMaterializer.materialize(composerImpl, modifierR);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy2);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap3);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode3))) {
                StringFormatter.updateKeyHash(iHashCode3, composerImpl, iHashCode3, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC3);
            MeasurePolicy boxPolicy2 = Boxes.boxMeasurePolicy(topStart, false);
            int iHashCode4 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC4 = ModifierMaterializer.materialize(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy2);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap4);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode4))) {
                StringFormatter.updateKeyHash(iHashCode4, composerImpl, iHashCode4, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC4);
            // The scrolling column gets 30 dp bottom padding, which keeps the last text clear of
            // the button aligned to the bottom of the enclosing box.
            Modifier modifierK = PaddingKt.k(ScrollModifiers.verticalScroll(fillMaxSize, ScrollModifiers.rememberScrollState(composerImpl)), 0.0f, 0.0f, 0.0f, 30, 7);
            ColumnMeasurePolicy columnPolicy3 = Columns.columnMeasurePolicy(top, AlignmentCompanion.CENTER_HORIZONTALLY, composerImpl, 48);
            int iHashCode5 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap5 = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierC5 = ModifierMaterializer.materialize(composerImpl, modifierK);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy3);
            MutableStateFactory.set(composerImpl, setLocalMap, localMap5);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(iHashCode5))) {
                StringFormatter.updateKeyHash(iHashCode5, composerImpl, iHashCode5, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, modifierC5);
            Spacers.spacer(composerImpl, SizeKt.b(emptyModifier, topSpacing));
            // Exactly one of three replace groups runs on every pass, each with its own key. The
            // group structure stays consistent when the state flips between installing, installed
            // and neither.
            if (isInstalling) {
                composerImpl.startReplaceGroup(1081102036);
                CompositionResult compositionResult = CharClass.rememberComposition(new PrimaryGatewayClient(2131952155), composerImpl, 6);
                // Integer.MAX_VALUE iterations keeps the animation looping for as long as the
                // branch stays composed.
                AnimationState progress = PaymentUtils.rememberIterativeAnimation((Composition) compositionResult.getValue(), Integer.MAX_VALUE, composerImpl);
                // The installing animation takes weight 1.0 and the installed one 0.5, so the
                // installed animation gets a smaller share of the column height.
                ServiceInstallLauncher.display((Composition) compositionResult.getValue(), ((Number) progress.getValue()).floatValue(), ColumnScope.weight(PaddingKt.i(SizeKt.a, 0.0f, 10, 1), 1.0f), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else if (isInstalled) {
                composerImpl.startReplaceGroup(1082116976);
                CompositionResult compositionResult2 = CharClass.rememberComposition(new PrimaryGatewayClient(2131951663), composerImpl, 6);
                AnimationState progress2 = PaymentUtils.rememberIterativeAnimation((Composition) compositionResult2.getValue(), Integer.MAX_VALUE, composerImpl);
                ServiceInstallLauncher.display((Composition) compositionResult2.getValue(), ((Number) progress2.getValue()).floatValue(), ColumnScope.weight(PaddingKt.i(SizeKt.a, 0.0f, 10, 1), 0.5f), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1077649566);
                composerImpl.endReplaceGroup();
            }
            int titleRes;
            // Title, message and action text each choose between two resources on isInstalling
            // alone. The installed and idle states therefore share the same texts.
            if (isInstalling) {
                composerImpl.startReplaceGroup(1083181175);
                titleRes = 2132017767;
            } else {
                composerImpl.startReplaceGroup(1083226404);
                titleRes = 2132017501;
            }
            String strN = DialogUtils.stringResource(titleRes, composerImpl);
            composerImpl.endReplaceGroup();
            TextAlign.Companion.getClass();
            int center = TextAlign.CENTER;
            StyleConfig titleStyle = TextStyles.title;
            FillElement fillMaxWidth = SizeKt.a;
            float textTopPadding = 15;
            TextComponent.text(strN, SizeKt.m(PaddingKt.k(fillMaxWidth, 0.0f, textTopPadding, 0.0f, 0.0f, 13), null, 3), titleStyle.color, CursorUtil.toSp(titleStyle.fontSize), null, titleStyle.fontWeight, 0L, new TextAlign(center), 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130480);
            int messageRes;
            if (isInstalling) {
                composerImpl.startReplaceGroup(1083929298);
                messageRes = 2132017769;
            } else {
                composerImpl.startReplaceGroup(1083979301);
                messageRes = 2132017500;
            }
            String message = DialogUtils.stringResource(messageRes, composerImpl);
            composerImpl.endReplaceGroup();
            StyleConfig bodyStyle = TextStyles.body;
            TextComponent.text(message, PaddingKt.k(SizeKt.m(PaddingKt.i(fillMaxWidth, 20, 0.0f, 2), null, 3), 0.0f, textTopPadding, 0.0f, 70, 5), bodyStyle.color, CursorUtil.toSp(bodyStyle.fontSize), null, bodyStyle.fontWeight, 0L, new TextAlign(center), 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130480);
            // This weighted spacer takes up the remaining height, so the texts sit high and the
            // column fills the scroll viewport.
            Spacers.spacer(composerImpl, ColumnScope.weight(emptyModifier, 1.0f));
            composerImpl.endNode();
            Modifier modifierG = PaddingKt.g(fillMaxWidth, Dimens.buttonPadding);
            BiasAlignment bottomCenter = AlignmentCompanion.BOTTOM_CENTER;
            // The button is aligned to the bottom center of the inner box and lies outside the
            // scrolling column, so it stays fixed while the content scrolls.
            Modifier modifierA = BoxScopeInstance.INSTANCE.align(modifierG, bottomCenter);
            int actionRes;
            if (isInstalling) {
                composerImpl.startReplaceGroup(465859294);
                actionRes = 2132018429;
            } else {
                composerImpl.startReplaceGroup(465918256);
                actionRes = 2132018021;
            }
            String actionText = DialogUtils.stringResource(actionRes, composerImpl);
            composerImpl.endReplaceGroup();
            boolean installedChanged = (dirty & 112) == 32;
            // The remembered action is rebuilt only when the activity instance, isInstalled or
            // isInstalling has changed. Otherwise the same callback object is handed back to the
            // button.
            boolean zJ = composerImpl.changedInstance(activity) | installedChanged | (dirty & 14) == 4;
            Object objI = composerImpl.rememberedValue();
            if (zJ || objI == Composers.EMPTY) {
                // The arguments map to restartMain=isInstalled and moveToBack=isInstalling.
                // Restart takes priority, so when both flags are true the task is not moved back.
                objI = new FinishActivityAction(isInstalled, activity, isInstalling);
                composerImpl.updateRememberedValue(objI);
            }
            PurchaseActions.ActionButton(modifierA, null, actionText, null, 0, (Function0) objI, composerImpl, 0, 58);
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scopeS = composerImpl.endRestartGroup();
        if (scopeS != null) {
            // The restart block replays this call with the original changed flags, so a later
            // recomposition of this scope alone rebuilds the same screen.
            scopeS.block = new InstallationScreenLambda(isInstalling, isInstalled, paddingValues, changed);
        }
    }

    /**
     * Appends a zero-height size modifier when not installing, and an empty modifier otherwise.
     * The receiver's own chain is always kept in front.
     */
    public static final Modifier addBottomInset(Modifier modifier, boolean isInstalling) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Modifier modifier2 = ShapeDefaults.EMPTY;
        if (!isInstalling) {
            DpCompanion dpCompanion = Dp.Companion;

            modifier2 = SizeKt.g(modifier2, 0);
        }
        return modifier.then(modifier2);
    }
}
