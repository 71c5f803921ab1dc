/*
 * Builds the CGV step of the registration flow directly against the Compose Composer API. A
 * full-size box painted with a cropped drawable holds a scrolling column with a title, a card, a
 * weighted spacer and two buttons. The first button runs a remembered CgvCheckAction with id 0.
 * That action asks CGVActivity.Companion.startIfNotAccepted to open the CGV screen through the
 * passed launcher, and calls viewModel.createAccount when that call returns false. Nodes open and
 * close in strict pairs, and remembered values are read and written in a fixed order, so the
 * composer can match this function's slots across recompositions.
 */
package account.flow;

import androidx.compose.runtime.Composer;

import android.app.Activity;

import calteto.PurchaseActions;

import app.callbacks.ContentLambda;

import java.util.Locale;

public abstract class CgvScreen {

   /**
    * Displays the CGV step: a title, a card, a button that checks the CGV acceptance and a second button.
    */
   public static final void CgvScreenContent(RegistrationViewModel viewModel, androidx.activity.result.ActivityResultLauncher startCgvScreenForResult, Composer composer, int changed) {
      Composer composerImpl = (Composer) composer;
      // Opens the restart group that endRestartGroup closes at the bottom. The key must stay the
      // same between runs so the composer can find this call's slots again.
      composerImpl.startRestartGroup(344038321);
      androidx.compose.runtime.Applier applier = composerImpl.getApplier();
      // Builds the dirty mask from the caller's flags. 4 or 2 marks whether viewModel is a
      // different instance or the same one, and 32 or 16 does the same for the launcher.
      int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2) | (composerImpl.changedInstance(startCgvScreenForResult) ? 32 : 16);
      // 0x13 keeps the low force bit and the two same-instance bits. With changed = 0 and both
      // arguments unchanged, dirty is 2 | 16 = 18, so the first test is false and the body runs
      // only if the force bit, passed as dirty & 1, asks for it.
      if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         boolean currentLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
         // LocalContext is cast to Activity, so this screen must be hosted where the local context
         // is an Activity, or the cast throws ClassCastException.
         Activity activity = (Activity) composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
         androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
         androidx.compose.ui.graphics.Color.Companion.getClass();
         androidx.compose.ui.Modifier background = app.ui.theme.ThemeBuilders.background(fillMaxSize, androidx.compose.ui.graphics.ColorKt.Color(0x00000000L), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
         androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131230879, composerImpl, 0);
         androidx.compose.ui.layout.ContentScale.Companion.getClass();
         // Draws the drawable resource centered and cropped over the whole box at full alpha, on
         // top of the background modifier.
         androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.draw.PainterModifierKt.paint(background, painter, true, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getCrop(), 1.0F, null);
         androidx.compose.ui.Alignment.Companion.getClass();
         // Box children default to top-center alignment. The false argument keeps the box's
         // minimum constraints from being passed on to its children.
         androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopCenter(), false);
         int boxHash = composerImpl.getCompoundKeyHash();
         androidx.compose.runtime.CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         // If invalidApplier returns instead of throwing, throw null raises a
         // NullPointerException, so no node is ever emitted without an applier.
         if (applier == null) {
            app.lambdas.MutableStateFactory.invalidApplier();
            throw null;
         }

         // Opens the outer box node. While inserting, a new node is created from the ComposeUiNode
         // constructor; otherwise the existing node is reused.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
         // Each set call pushes one property to the current node: measure policy, locals, key hash
         // and modifier. They are set in the same order on every run.
         app.lambdas.MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
         kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         app.lambdas.MutableStateFactory.set(composerImpl, setLocals, boxLocals);
         kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The compound key hash is applied to the node only while inserting, or when it differs
         // from the hash remembered in this slot. An unchanged hash therefore costs no node
         // update.
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), boxHash)) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash);
         }

         kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
         app.lambdas.MutableStateFactory.set(composerImpl, setModifier, boxMaterialized);
         // The column fills the box and pads itself by the IME inset so the keyboard does not
         // cover it. It scrolls vertically from position 0, and because the scroll state is
         // remembered, the position survives recomposition.
         androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.ScrollKt.verticalScroll(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(fillMaxSize), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false);
         androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
         int columnHash = composerImpl.getCompoundKeyHash();
         androidx.compose.runtime.CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
         // Opens the column as a child of the box. Everything emitted until the matching endNode
         // lands inside it.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         app.lambdas.MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
         app.lambdas.MutableStateFactory.set(composerImpl, setLocals, columnLocals);
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), columnHash)) {
            composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash);
         }

         app.lambdas.MutableStateFactory.set(composerImpl, setModifier, columnMaterialized);
         // The title uses the same string resource as the other step screens. It takes size, color
         // and font family from TextStyles.title and gets 20 in the first and fourth padding
         // arguments after the modifier.
         String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017411, composerImpl, 0);
         app.ui.theme.StyleConfig titleStyle = app.ui.theme.TextStyles.title;
         float fontSize = titleStyle.fontSize;
         long color = titleStyle.color;
         androidx.compose.ui.text.font.FontFamily fontWeight = titleStyle.fontFamily;
         float margin = 20;
         androidx.compose.ui.unit.Dp.Companion dpCompanion = androidx.compose.ui.unit.Dp.Companion;
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         material.StyledText.render(title, app.ui.theme.ThemeBuilders.padding(modifier, margin, 0.0F, 0.0F, margin), color, fontSize, null, fontWeight, 0, 0, 0, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
         float padding;
         // The card gets 16 in the first and third padding arguments after the modifier, 0 in the
         // second and 20 in the fourth.
         androidx.compose.ui.Modifier cardModifier = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), padding = 16,
               0.0F, padding, margin);
         float cardElevation = 4;
         long cardColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
         long defaultColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
         long[] cardColors = {defaultColor, cardColor};
         // The card takes the small shape from LocalShapes, white and the resource color as its
         // third and fourth arguments, and elevation 4. Its content comes from
         // ContentLambda(viewModel, 7), wrapped in a composable lambda remembered under a fixed
         // key.
         material.CardComponent.card(cardModifier, ((androidx.compose.material3.Shapes) composerImpl.consume(androidx.compose.material3.ShapesKt.getLocalShapes())).getSmall(), cardColors[0], cardColors[1], cardElevation,
               (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1420536929, true, new ContentLambda(viewModel, 7), composerImpl, 54), composerImpl, 0);
         // The weight must be positive, and the 1.0 used here passes. With fill set to true, the
         // spacer takes the column's remaining share.
         if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight; must be greater than zero");
         }

         androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composerImpl, 0);
         String checkLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018687, composerImpl, 0);
         // The click action is rebuilt only when the activity, the launcher or the view model
         // changes instance. Otherwise the same CgvCheckAction is read back from the slot, so
         // ActionButton gets a stable callback.
         boolean checkChanged = composerImpl.changedInstance(activity) | composerImpl.changedInstance(startCgvScreenForResult) | composerImpl.changedInstance(viewModel);
         Object onCheckClick = composerImpl.rememberedValue();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         // On first composition the slot holds Composer.Empty, which also forces the action to be
         // created.
         if (checkChanged || onCheckClick == empty) {
            // Id 0 selects the branch that casts these three fields to activity, launcher and view
            // model, in this order. Passing them in another order would fail those casts when the
            // button is clicked.
            onCheckClick = new CgvCheckAction(activity, startCgvScreenForResult, viewModel, 0);
            composerImpl.updateRememberedValue(onCheckClick);
         }

         PurchaseActions.ActionButton(null, null, checkLabel, null, 0, (kotlin.jvm.functions.Function0) onCheckClick, composerImpl, 0, 59);
         androidx.compose.ui.Modifier secondButtonModifier = app.ui.theme.ThemeBuilders.padding(modifier, 0.0F, 0, 0.0F, 10);
         // Locale.ROOT makes the upper-casing independent of the device language, so a letter such
         // as i maps the same way on every device.
         String secondLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018569, composerImpl, 0).toUpperCase(Locale.ROOT);
         // This action depends only on the view model, so it is rebuilt only when the view model
         // instance changes.
         boolean viewModelChanged = composerImpl.changedInstance(viewModel);
         Object onSecondClick = composerImpl.rememberedValue();
         if (viewModelChanged || onSecondClick == empty) {
            onSecondClick = new ResetFieldsLambda(viewModel, 1);
            composerImpl.updateRememberedValue(onSecondClick);
         }

         PurchaseActions.InfoLabel(secondButtonModifier, null, secondLabel, 0, (kotlin.jvm.functions.Function0) onSecondClick, composerImpl, 0, 26);
         // These two endNode calls match the two startReusableNode calls above one to one.
         composerImpl.endNode();
         composerImpl.endNode();
      } else {
         // When nothing changed, the composer skips to the end of the group and keeps the nodes
         // and output from the previous run.
         composerImpl.skipToGroupEnd();
      }

      // endRestartGroup returns null when the body read nothing that can invalidate it. Otherwise
      // the registered lambda re-runs this function with the same view model and launcher.
      androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope((kotlin.jvm.functions.Function2) (restartComposer, unused) -> {
            // changed | 1 sets the low force bit before updateChangedFlags. That bit reaches
            // shouldExecute as dirty & 1, so a restart runs the body even when both arguments are
            // the same instances.
            CgvScreenContent(viewModel, startCgvScreenForResult, (Composer) restartComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
         });
      }
   }
}
