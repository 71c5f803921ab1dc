/*
 * Renders the date step of registration and formats typed date input. DateStepContent builds a box
 * with a cropped background drawable and a scrolling column holding a title and a card, whose
 * content comes from ActivityContentLambda. Outside the column it adds a floating button anchored
 * bottom-end, whose color and click action follow viewModel.secondStepValid. formatWithSlashes is
 * a standalone pure helper that places slashes by character position. Nodes open and close in
 * pairs, and remembered values are read in a fixed order, so the composer can match slots across
 * recompositions.
 */
package account.flow;

import androidx.compose.runtime.Composer;




import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;

import android.app.Activity;




import screens.ActivityContentLambda;



public abstract class DateStepScreen {

   /**
    * Displays the date step screen: a title, a card and a button whose color follows the step's validity.
    */
   public static final void DateStepContent(RegistrationViewModel viewModel, Composer composer, int changed) {
      Composer composerImpl = (Composer) composer;
      // Opens the restart group that endRestartGroup closes at the bottom. Its key must stay fixed
      // so this call's slots can be found again.
      composerImpl.startRestartGroup(-1369238875);
      androidx.compose.runtime.Applier applier = composerImpl.getApplier();
      // The single parameter adds 4 when viewModel is a new instance and 2 when it is the same
      // one.
      int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2);
      // With changed = 0 and the same view model, dirty & 3 is 2, so the body is skipped unless
      // the force bit passed as dirty & 1 requires a run.
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         boolean currentLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
         // LocalContext is cast to Activity, so a host whose local context is not an Activity
         // makes this cast throw.
         Activity activity = (Activity) composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
         androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
         androidx.compose.ui.graphics.Color.Companion.getClass();
         androidx.compose.ui.Modifier background = app.ui.theme.ThemeBuilders.background(fillMaxSize, androidx.compose.ui.graphics.ColorKt.Color(0x00000000L), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
         androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131230879, composerImpl, 0);
         androidx.compose.ui.layout.ContentScale.Companion.getClass();
         // Draws the drawable resource centered and cropped at full alpha over the whole box.
         androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.draw.PainterModifierKt.paint(background, painter, true, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getCrop(), 1.0F, null);
         androidx.compose.ui.Alignment.Companion.getClass();
         // Box children default to top-center alignment, and the box's minimum constraints are not
         // passed on to them.
         androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopCenter(), false);
         int boxHash = composerImpl.getCompoundKeyHash();
         androidx.compose.runtime.CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         // If invalidApplier returns instead of throwing, throw null raises a NullPointerException
         // before any node is touched.
         if (applier == null) {
            app.lambdas.MutableStateFactory.invalidApplier();
            throw null;
         }

         // Opens the box node. A new node is created while inserting; otherwise the existing node
         // is reused.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
         // Measure policy, locals, key hash and modifier are pushed to the node in the same order
         // on every run.
         app.lambdas.MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
         kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         app.lambdas.MutableStateFactory.set(composerImpl, setLocals, boxLocals);
         kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is applied only while inserting or when it differs from the remembered
         // one, so an unchanged hash costs no node update.
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), boxHash)) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash);
         }

         kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
         app.lambdas.MutableStateFactory.set(composerImpl, setModifier, boxMaterialized);
         // Inspector info with no content, used by the composed button modifier further down.
         kotlin.jvm.functions.Function1 inspectorInfo = androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo();
         // The column fills the box, stays above the keyboard through the IME inset and scrolls
         // vertically. Its scroll state is remembered, so the position survives recomposition.
         androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.ScrollKt.verticalScroll(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(fillMaxSize), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false);
         // Children stack from the top and align to the start edge.
         androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
         int columnHash = composerImpl.getCompoundKeyHash();
         androidx.compose.runtime.CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
         // Opens the column inside the box. The endNode after the card closes it.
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
         // The title uses the same string resource and TextStyles.title styling as the other
         // steps, with 20 in the first and fourth padding arguments after the modifier.
         String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017411, composerImpl, 0);
         app.ui.theme.StyleConfig titleStyle = app.ui.theme.TextStyles.title;
         float fontSize = titleStyle.fontSize;
         long color = titleStyle.color;
         androidx.compose.ui.text.font.FontFamily fontWeight = titleStyle.fontFamily;
         float margin = 20;
         androidx.compose.ui.unit.Dp.Companion dpCompanion = androidx.compose.ui.unit.Dp.Companion;
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         material.StyledText.render(title, app.ui.theme.ThemeBuilders.padding(modifier, margin, 0.0F, 0.0F, margin), color, fontSize, null, fontWeight, 0, 0, 0, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
         androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
         float padding = 16;
         // The card gets 16 in the first and third padding arguments, 0 in the second and 20 in
         // the fourth.
         androidx.compose.ui.Modifier cardModifier = app.ui.theme.ThemeBuilders.padding(fillMaxWidth, padding, 0.0F, padding, margin);
         float cardElevation = 4;
         long cardColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
         long defaultColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
         long[] cardColors = {defaultColor, cardColor};
         // The card content comes from ActivityContentLambda with id 2, given the view model and
         // the activity. It is wrapped in a composable lambda remembered under a fixed key, so it
         // is not rebuilt on every run.
         material.CardComponent.card(cardModifier, ((androidx.compose.material3.Shapes) composerImpl.consume(androidx.compose.material3.ShapesKt.getLocalShapes())).getSmall(), cardColors[0], cardColors[1], cardElevation,
               (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2096004617, true, new ActivityContentLambda(2, viewModel, activity), composerImpl, 54), composerImpl, 0);
         // Closes the column here, so the button below becomes a child of the box and not of the
         // column. That is what lets BoxScopeInstance.align anchor it bottom-end, over the
         // scrolling content.
         composerImpl.endNode();
         // Observing secondStepValid as Compose state means a change to it recomposes this
         // function. That recomposition updates both the button color and the remembered action.
         androidx.compose.runtime.State dateStepValid = app.callbacks.CallbackBridges.observeAsState(viewModel.secondStepValid, composerImpl, 0);
         long buttonColor;
         // Only a value equal to Boolean.TRUE counts as valid. False and a null value both take
         // the second color.
         if (kotlin.jvm.internal.Intrinsics.areEqual(dateStepValid.getValue(), Boolean.TRUE)) {
            // Each branch opens its own replace group with a distinct key, so the composer keeps
            // the slots of the two colorResource calls apart. The single endReplaceGroup below
            // closes whichever group was opened.
            composerImpl.startReplaceGroup(1571647513);
            // The valid state reuses the card's color resource.
            buttonColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
         } else {
            composerImpl.startReplaceGroup(1571695098);
            buttonColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131100028, composerImpl, 0);
         }

         composerImpl.endReplaceGroup();
         androidx.compose.ui.Alignment buttonAlignment = androidx.compose.ui.Alignment.Companion.getBottomEnd();
         // The button is aligned to the box's bottom-end corner and then padded by 16.
         androidx.compose.ui.Modifier buttonPosition = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, buttonAlignment),
               padding);
         // Adds a composed modifier built by ComposeLambda(0) on top of the aligned and padded
         // position.
         androidx.compose.ui.Modifier buttonModifier = androidx.compose.ui.ComposedModifierKt.composed(buttonPosition, inspectorInfo, new ComposeLambda(0));
         // The click action is rebuilt when the composer sees a change in dateStepValid or a new
         // view model instance; otherwise the remembered instance is reused.
         boolean buttonChanged = composerImpl.changed(dateStepValid) | composerImpl.changedInstance(viewModel);
         Object onClick = composerImpl.rememberedValue();
         if (buttonChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Id 1 is used here, while the first step builds its NextStepAction with id 0 from its
            // own validity state.
            onClick = new NextStepAction(dateStepValid, viewModel, 1);
            composerImpl.updateRememberedValue(onClick);
         }

         kotlin.jvm.functions.Function0 onButtonClick = (kotlin.jvm.functions.Function0) onClick;
         ComposableSingletons.INSTANCE.getClass();
         // The floating button shows ComposableSingletons.labelComposable as its content. It gets
         // the validity-dependent color and white as its third and fourth arguments.
         material.FabComponent.fab(onButtonClick, buttonModifier, buttonColor, defaultColor, (kotlin.jvm.functions.Function2) ComposableSingletons.labelComposable, composerImpl, 0);
         // Closes the box node opened first. Together with the earlier endNode, this matches the
         // two startReusableNode calls.
         composerImpl.endNode();
      } else {
         // When nothing changed, the previous output and nodes are kept and the composer jumps to
         // the group end.
         composerImpl.skipToGroupEnd();
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // ScreenContentLambda with id 1 re-runs this function with the same view model and caller
         // flags when the scope is invalidated.
         scope.updateScope(new ScreenContentLambda(viewModel, changed, 1));
      }
   }

   /**
    * Inserts slashes after the 2nd and 4th digits (dd/mm/yyyy), keeping at most 8 digits.
    */
   public static final String formatWithSlashes(String value) {
      // Input of up to two characters is returned unchanged, so "" stays "" and "1" stays "1".
      if (value.length() <= 2) {
         return value;
      }

      // Three or four characters get one slash after the second: "123" becomes "12/3" and "1234"
      // becomes "12/34".
      if (value.length() <= 4) {
         String day = value.substring(0, 2);
         String month = value.substring(2);
         return day + "/" + month;
      }

      // Five to eight characters get slashes after the second and fourth: "12345" becomes
      // "12/34/5" and "12345678" becomes "12/34/5678".
      if (value.length() <= 8) {
         String day = value.substring(0, 2);
         String month = value.substring(2, 4);
         String year = value.substring(4);
         return day + "/" + month + "/" + year;
      }

      // Longer input keeps only its first eight characters, so "1234567890" gives "12/34/5678".
      // Positions count characters, not digits, so a value that already holds slashes would be
      // split again at the same positions.
      String day = value.substring(0, 2);
      String month = value.substring(2, 4);
      String year = value.substring(4, 8);
      return new StringBuilder().append(day).append("/").append(month).append("/").append(year).toString();
   }
}
