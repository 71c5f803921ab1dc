/*
 * Renders the first registration step and normalizes a prefixed text value. FirstStepContent
 * remembers a CountryPickerState that can be restored after recreation. It then builds a box with
 * a cropped background drawable and a scrolling column with a title and a card, whose content,
 * from PrimaryGatewayClient, gets the view model, the picker state and the activity. A floating
 * button outside the column takes its color and click action from viewModel.firstStepValid.
 * prependTrimmed stands apart: it trims a value, drops one leading zero and adds a prefix, turning
 * any failure into an empty string. Composer calls follow the same paired open/close and fixed
 * remember order as the other step screens.
 */
package account.flow;

import androidx.compose.runtime.Composer;




import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;

import app.countrypicker.CountryPickerState;



import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;




public abstract class FirstStepScreen {

   /**
    * Displays the first step screen: a title, a card with the step's content and a button
    * whose color follows the step's validity.
    */
   public static final void FirstStepContent(RegistrationViewModel viewModel, Composer composer, int changed) {
      Composer composerImpl = (Composer) composer;
      // Opens the restart group that endRestartGroup closes at the bottom. Its key must stay fixed
      // across runs.
      composerImpl.startRestartGroup(215256611);
      androidx.compose.runtime.Applier applier = composerImpl.getApplier();
      // 4 marks a new viewModel instance and 2 the same one, ORed onto the caller's flags.
      int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2);
      // With changed = 0 and an unchanged view model, dirty & 3 is 2, so the body is skipped
      // unless the force bit passed as dirty & 1 requires it.
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         boolean currentLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
         // The local context must be an Activity for this cast. The same local is read again below
         // as a plain Context for the picker's locale.
         Activity activity = (Activity) composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
         androidx.compose.foundation.layout.WindowInsets.Companion.getClass();
         // getTop returns pixels, and dividing by the density converts them to dp. For example, 72
         // px at density 3.0 gives 24.
         float statusBarHeight = androidx.compose.foundation.layout.WindowInsets_androidKt.getStatusBars(androidx.compose.foundation.layout.WindowInsets.Companion, composerImpl, 6).getTop(density) / density.getDensity();
         float padding = 16;
         androidx.compose.ui.unit.Dp.Companion dpCompanion = androidx.compose.ui.unit.Dp.Companion;
         Math.max(statusBarHeight, padding);
         Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
         Object[] inputs = new Object[0];
         CountryPickerState.Companion.getClass();
         // previewState is cast to the Saver that lets rememberSaveable store and restore the
         // picker state.
         androidx.compose.runtime.saveable.Saver saver = (androidx.compose.runtime.saveable.Saver) CountryPickerState.previewState;
         boolean contextChanged = composerImpl.changedInstance(context);
         java.util.List sharedObject = kotlin.collections.CollectionsKt.emptyList();
         // The factory lambda is rebuilt when the context instance or the list instance changes.
         boolean stateChanged = contextChanged | composerImpl.changedInstance(sharedObject);
         // This slot holds the picker's factory lambda, not the picker itself. It is read before
         // rememberSaveable, so its place in the slot table stays fixed.
         Object remembered = composerImpl.rememberedValue();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         if (stateChanged || remembered == empty) {
            // A new picker starts on the device's country, over every country.
            remembered = (kotlin.jvm.functions.Function0) () -> new CountryPickerState(context.getResources().getConfiguration().getLocales().get(0).getCountry(), sharedObject, true, true);
            composerImpl.updateRememberedValue(remembered);
         }

         // With no inputs, rememberSaveable restores the picker through the saver after recreation
         // and calls the factory only when nothing was saved. So the device's country is used only
         // for a fresh start.
         CountryPickerState savedState = (CountryPickerState) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, saver, null, (kotlin.jvm.functions.Function0<CountryPickerState>) remembered, composerImpl, 0, 4);
         androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
         androidx.compose.ui.graphics.Color.Companion.getClass();
         androidx.compose.ui.Modifier background = app.ui.theme.ThemeBuilders.background(fillMaxSize, androidx.compose.ui.graphics.ColorKt.Color(0x00000000L), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
         androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131230879, composerImpl, 0);
         androidx.compose.ui.layout.ContentScale.Companion.getClass();
         // Draws the drawable resource centered and cropped at full alpha over the whole box.
         androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.draw.PainterModifierKt.paint(background, painter, true, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getCrop(), 1.0F, null);
         androidx.compose.ui.Alignment.Companion.getClass();
         // Box children default to top-center alignment, without passing minimum constraints on to
         // them.
         androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopCenter(), false);
         int boxHash = composerImpl.getCompoundKeyHash();
         androidx.compose.runtime.CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         // If invalidApplier returns instead of throwing, throw null raises a NullPointerException
         // before any node is emitted.
         if (applier == null) {
            app.lambdas.MutableStateFactory.invalidApplier();
            throw null;
         }

         // Opens the box node, creating it while inserting and reusing it otherwise.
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
         // value, which avoids needless node updates.
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), boxHash)) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash);
         }

         kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
         app.lambdas.MutableStateFactory.set(composerImpl, setModifier, boxMaterialized);
         kotlin.jvm.functions.Function1 inspectorInfo = androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo();
         // The column fills the box, keeps clear of the keyboard through the IME inset and scrolls
         // vertically with a remembered scroll state.
         androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.ScrollKt.verticalScroll(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(fillMaxSize), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false);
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
         // Same title resource and TextStyles.title styling as the other steps, with 20 in the
         // first and fourth padding arguments after the modifier.
         String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017411, composerImpl, 0);
         app.ui.theme.StyleConfig titleStyle = app.ui.theme.TextStyles.title;
         float fontSize = titleStyle.fontSize;
         long color = titleStyle.color;
         androidx.compose.ui.text.font.FontFamily fontWeight = titleStyle.fontFamily;
         float margin = 20;
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         material.StyledText.render(title, app.ui.theme.ThemeBuilders.padding(modifier, margin, 0.0F, 0.0F, margin), color, fontSize, null, fontWeight, 0, 0, 0, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
         // The card gets 16 in the first and third padding arguments, 0 in the second and 20 in
         // the fourth.
         androidx.compose.ui.Modifier cardModifier = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), padding, 0.0F,
               padding, margin);
         float cardElevation = 4;
         long cardColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
         long defaultColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
         long[] cardColors = {defaultColor, cardColor};
         // The card content comes from PrimaryGatewayClient with id 0. It gets the view model, the
         // restored picker state and the activity, and is wrapped in a composable lambda
         // remembered under a fixed key.
         material.CardComponent.card(cardModifier, ((androidx.compose.material3.Shapes) composerImpl.consume(androidx.compose.material3.ShapesKt.getLocalShapes())).getSmall(), cardColors[0], cardColors[1], cardElevation,
               (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(983214581, true, new PrimaryGatewayClient(viewModel, savedState, activity, 0), composerImpl, 54), composerImpl, 0);
         // Closes the column, so the button below is a child of the box and can be aligned to its
         // bottom-end corner.
         composerImpl.endNode();
         // Observing firstStepValid as Compose state makes a change to it recompose this function.
         // That updates the button color and the click action.
         androidx.compose.runtime.State firstStepValid = app.callbacks.CallbackBridges.observeAsState(viewModel.firstStepValid, composerImpl, 0);
         // String concatenation formats the State holder through its toString.
         j5.ByteOps.log("IS FIRST STEP VALID " + firstStepValid);
         long buttonColor;
         // Only a value equal to Boolean.TRUE counts as valid. False and a null value both take
         // the second color.
         if (kotlin.jvm.internal.Intrinsics.areEqual(firstStepValid.getValue(), Boolean.TRUE)) {
            // Each branch opens a replace group with its own key, so the two colorResource calls
            // keep separate slots. The single endReplaceGroup below closes whichever group was
            // opened.
            composerImpl.startReplaceGroup(-1616173477);
            buttonColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
         } else {
            composerImpl.startReplaceGroup(-1616125892);
            buttonColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131100028, composerImpl, 0);
         }

         composerImpl.endReplaceGroup();
         androidx.compose.ui.Alignment buttonAlignment = androidx.compose.ui.Alignment.Companion.getBottomEnd();
         androidx.compose.ui.Modifier buttonPosition = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, buttonAlignment),
               padding);
         // Aligns the button bottom-end in the box, pads it by 16 and adds the composed modifier
         // from ComposeLambda(0).
         androidx.compose.ui.Modifier buttonModifier = androidx.compose.ui.ComposedModifierKt.composed(buttonPosition, inspectorInfo, new ComposeLambda(0));
         // The click action is rebuilt when the composer sees a change in firstStepValid or a new
         // view model instance; otherwise the remembered one is reused.
         boolean buttonChanged = composerImpl.changed(firstStepValid) | composerImpl.changedInstance(viewModel);
         Object onClick = composerImpl.rememberedValue();
         if (buttonChanged || onClick == empty) {
            // Id 0 is used here; the date step builds its NextStepAction with id 1.
            onClick = new NextStepAction(firstStepValid, viewModel, 0);
            composerImpl.updateRememberedValue(onClick);
         }

         kotlin.jvm.functions.Function0 onButtonClick = (kotlin.jvm.functions.Function0) onClick;
         ComposableSingletons.INSTANCE.getClass();
         // The floating button shows ComposableSingletons.labelComposable, with the validity color
         // and white as its third and fourth arguments.
         material.FabComponent.fab(onButtonClick, buttonModifier, buttonColor, defaultColor, (kotlin.jvm.functions.Function2) ComposableSingletons.labelComposable, composerImpl, 0);
         // Closes the box node. Together with the earlier endNode, this balances both
         // startReusableNode calls.
         composerImpl.endNode();
      } else {
         // When nothing changed, the previous nodes and output are kept and the composer jumps to
         // the group end.
         composerImpl.skipToGroupEnd();
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // ScreenContentLambda with id 0 re-runs this function with the same view model and caller
         // flags when the scope is invalidated.
         scope.updateScope(new ScreenContentLambda(viewModel, changed, 0));
      }
   }

   /**
    * Trims the value, drops one leading zero and puts the prefix in front; returns an empty string
    * for blank input or on failure.
    */
   public static final String prependTrimmed(String value, String prefix) {
      // A null value throws inside this try. The exception is passed to toTreat and the method
      // returns "", the same result as blank input.
      try {
         // Empty or whitespace-only input returns "" here, before charAt(0) would throw on an
         // empty trimmed string.
         if (value.trim().length() == 0) {
            return "";
         }

         String trimmed = value.trim();
         // Only one leading zero is removed. " 07700 " with prefix "+44" gives "+447700", and
         // "0012" gives the prefix followed by "012".
         String withoutLeadingZero = trimmed.substring(trimmed.charAt(0) != '0' ? 0 : 1);
         return prefix + withoutLeadingZero;
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
         return "";
      }
   }
}
