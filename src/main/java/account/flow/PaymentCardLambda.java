/*
 * Renders four Jetpack Compose bodies behind one three-argument function object, chosen by `kind`.
 * Kind 0 is an account form with identifier, phone and password fields plus a data-protection
 * notice. Kind 1 is a tariff card with name, price, description, footer, a terms checkbox and a
 * warning. Kind 2 is an optional icon followed by a label, and any other kind is a payment card
 * with the ticket item's title, amount in euros, the same terms row and warning. The three
 * captured objects are cast to different types per kind, so the constructor arguments must match
 * the kind. Each body checks the changed mask with `Composer.shouldExecute` and either emits
 * layout nodes or skips to the group end; callbacks live in remembered slots, and the password eye
 * icon is built once into a static field shared by all instances.
 */
package account.flow;

import androidx.compose.runtime.Composer;



import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;



import android.app.Activity;
import android.content.Context;



import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount;

import app.parser.AlertParser;
import app.payment.ui.OpenTermsAction;
import app.payment4.PaymentUtils;
import app.payment4.PaymentStatus;
import app.payment4.TariffViewModel;
import app.payment5.ProceedBraleTroViewModel;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;


import app.countrypicker.CountryPickerState;
import app.countrypicker.DialogComposables;
import app.ticket.model.TicketItem;
import app.timing.ScreenCallbackDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/**
 * Used as a composable lambda: `invoke` receives the scope receiver, the `Composer` and the boxed
 * changed-flags int, and returns `Unit` in every branch. All state a body needs comes from the
 * three captured objects plus what it reads or remembers through the composer during the call.
 */
public final class PaymentCardLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Selects the body in `invoke`: 0 runs the account form, 1 delegates to `renderTariffCard`, 2
     * draws the icon-and-label row, and every other value, negative ones included, runs the
     * payment card.
     */
    public final int kind;
    /** The password field's eye icon, built once. */
    private static androidx.compose.ui.graphics.vector.ImageVector cachedEyeIcon;
    /**
     * Cast per kind: `AccountFormViewModel` for 0, `TariffViewModel` for 1, a `Painter` (may be
     * null) for 2, `ProceedBraleTroViewModel` otherwise. A mismatched type fails with
     * `ClassCastException` only when `invoke` runs, not at construction.
     */
    public final Object first;
    /**
     * Cast per kind: `CountryPickerState` for 0, `PaymentStatus` for 1 and the default body, a
     * `Modifier` applied to the icon for 2.
     */
    public final Object second;
    /**
     * Cast per kind: `Activity` for 0, `Context` for 1 and the default body, the label `String`
     * for 2.
     */
    public final Object third;

    /**
     * Stores the three captured values and the kind without checking them; every type check
     * happens through the casts inside `invoke`.
     */
    public PaymentCardLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the tariff card from a `TariffViewModel` (`first`), the current `PaymentStatus`
     * (`second`) and a `Context` (`third`). It emits a header row with name and price, a divider,
     * a body column with description and optional footer, a second divider, the terms checkbox row
     * and, for one status, a warning text. Called only from `invoke` for kind 1, with the same
     * composer and changed flags.
     */
    private final Object renderTariffCard(Object receiver, Object composerArg, Object changedArg) {
        TariffViewModel model = (TariffViewModel) first;
        PaymentStatus status = (PaymentStatus) second;
        Context context = (Context) third;
        Composer composerParam = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Rendering is requested unless the mask bits 0x11 equal exactly 16 (bit 4 set, bit 0
        // clear). For example changed = 16 gives 16 and false, while changed = 17 or 0 gives true;
        // `shouldExecute` combines this with the force bit to decide.
        boolean shouldRender = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        Composer composer = (Composer) composerParam;
        boolean render = composer.shouldExecute(shouldRender, forceFlag);
        androidx.compose.runtime.Applier applier = composer.getApplier();
        // When not rendering, the else branch calls `skipToGroupEnd`, so the nodes emitted by the
        // previous composition stay as they were.
        if (render) {
            boolean unusedLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            float padding = 15;
            androidx.compose.ui.unit.Dp.Companion unusedDp = androidx.compose.ui.unit.Dp.Companion;
            // 15 on all four sides around a full-width header; the same `padding` value is reused
            // below for the gap between name and price and for the body and terms-row insets.
            androidx.compose.ui.Modifier headerModifier = app.ui.theme.ThemeBuilders.padding(fillWidth, padding, padding, padding, padding);
            androidx.compose.foundation.layout.Arrangement.Horizontal headerArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.ui.Alignment.Companion.getClass();
            // Header is a row laid out from the start with children centred vertically.
            androidx.compose.ui.layout.MeasurePolicy headerPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(headerArrangement, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 6);
            int headerKey = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, headerModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Node creation needs an applier; a null one goes to
            // `MutableStateFactory.invalidApplier` before any node is started.
            if (applier == null) {
                app.lambdas.MutableStateFactory.invalidApplier();
                throw null;
            }
            // Each layout node follows the same sequence: start a reusable node, create it on
            // first insertion or reuse the existing one, then set its measure policy, composition
            // locals, compound key and modifier. Every `startReusableNode` must be closed by
            // exactly one `endNode`, after the node's children are emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.lambdas.MutableStateFactory.set(composer, setMeasurePolicy, headerPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.lambdas.MutableStateFactory.set(composer, setLocals, headerLocals);
            kotlin.jvm.functions.Function2 setCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is pushed to the node only on insertion or when it differs
            // from the remembered value, so an unchanged key costs no node update on
            // recomposition.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerKey)) {
                composer.updateRememberedValue(headerKey); composer.apply(headerKey, setCompositeKey);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.lambdas.MutableStateFactory.set(composer, setModifier, headerMaterialized);
            String title = model.getTariffName();
            StyleConfig titleStyle = TextStyles.titleMedium;
            androidx.compose.ui.text.font.FontFamily titleFont = titleStyle.fontFamily;
            long titleColor = titleStyle.color;
            androidx.compose.ui.text.style.TextOverflow.Companion.getClass();
            int overflow = 2;
            // A row weight must be positive; with the constant 1.0 this check always passes, and a
            // non-positive weight would throw `IllegalArgumentException` before any text is
            // rendered.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The name gets weight 1 with fill, so it takes all width left after the spacer and
            // price are measured, which keeps the price at the row's end.
            material.StyledText.render(title, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), titleColor, titleStyle.fontSize, null,
                    titleFont, 0, 0, 0, overflow, false, 1, 0, null, 120752, composer, 0, 3120);
            androidx.compose.ui.Modifier.Companion baseModifier = androidx.compose.ui.Modifier.Companion;
            // Fixed 15-wide gap so a long name cannot touch the price.
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.theme.ThemeBuilders.width(baseModifier, padding), composer, 0);
            String priceText = model.getFormattedPrice();
            StyleConfig valueStyle = TextStyles.titleSmall;
            androidx.compose.ui.text.font.FontFamily valueFont = valueStyle.fontFamily;
            material.StyledText.render(priceText, null, valueStyle.color, valueStyle.fontSize, null, valueFont, 0, 0, 0, 0, false, 1, 0, null, 122802, composer, 0, 3072);
            // Closes the header row; the divider that follows is a sibling of the row, not a
            // child.
            composer.endNode();
            long dividerColor = androidx.compose.ui.graphics.ColorKt.Color(4293651435L);
            float dividerThickness = 1;
            // Thin divider of thickness 1 between header and body, in the same fixed colour reused
            // after the body.
            app.callbacks.CallbackBridges.divider(null, dividerThickness, dividerColor, composer, 0);
            // Body column with 15 padding on every side, children stacked from the top and aligned
            // to the start.
            androidx.compose.ui.Modifier bodyModifier = app.ui.theme.ThemeBuilders.padding(baseModifier, padding, padding, padding, padding);
            androidx.compose.ui.layout.MeasurePolicy bodyPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int bodyKey = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier bodyMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, bodyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.lambdas.MutableStateFactory.set(composer, setMeasurePolicy, bodyPolicy);
            app.lambdas.MutableStateFactory.set(composer, setLocals, bodyLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), bodyKey)) {
                composer.updateRememberedValue(bodyKey); composer.apply(bodyKey, setCompositeKey);
            }
            app.lambdas.MutableStateFactory.set(composer, setModifier, bodyMaterialized);
            // The description comes from the basket tariff, else the discounted tariff, else the plain tariff
            String descriptionText;
            // Any exception while reading the tariff or parsing its description is passed to
            // `toTreat` and leaves the description empty, so the card still renders.
            try {
                Tariff basketTariff;
                // The basket branch needs a non-empty article code and a non-null `getTariff()`.
                // With article code "" the discounted or plain tariff is used even if
                // `getTariff()` is non-null. With a code but a null tariff, control reaches the
                // discount branch and, if that is null too, the plain branch yields "".
                if (model.getArticleCode().length() > 0 && (basketTariff = model.getTariff()) != null) {
                    TariffElement tariffElement = basketTariff.tariffElement;
                    String rawDescription;
                    // A missing tariff element or description becomes "" before parsing, so the
                    // parser never receives null.
                    if (tariffElement == null || (rawDescription = tariffElement.getDescription()) == null) {
                        rawDescription = "";
                    }
                    // Only the parsed title text is shown; a null value there is also mapped to
                    // "".
                    descriptionText = AlertParser.parseArticleDescriptions(rawDescription).titleText.value;
                    if (descriptionText == null) {
                        descriptionText = "";
                    }
                } else {
                    // Reached when the article code is empty or the basket tariff is null; the
                    // discounted tariff is tried before the plain one.
                    TariffWithDiscount tariffWithDiscount = model.getTariffWithDiscount();
                    if (tariffWithDiscount != null) {
                        Tariff tariff = tariffWithDiscount.getTariff();
                        TariffElement tariffElement;
                        String rawDescription;
                        // Any null in the chain tariff → element → description falls back to "".
                        if (tariff == null || (tariffElement = tariff.tariffElement) == null
                                || (rawDescription = tariffElement.getDescription()) == null) {
                            rawDescription = "";
                        }
                        descriptionText = AlertParser.parseArticleDescriptions(rawDescription).titleText.value;
                        if (descriptionText == null) {
                            descriptionText = "";
                        }
                    } else {
                        Tariff tariff = model.getTariff();
                        // No tariff at all shows an empty description rather than failing.
                        if (tariff == null) {
                            descriptionText = "";
                        } else {
                            TariffElement tariffElement = tariff.tariffElement;
                            String rawDescription;
                            if (tariffElement == null || (rawDescription = tariffElement.getDescription()) == null) {
                                rawDescription = "";
                            }
                            descriptionText = AlertParser.parseArticleDescriptions(rawDescription).titleText.value;
                            if (descriptionText == null) {
                                descriptionText = "";
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are reported through `toTreat` and the description is blanked; no
                // exception leaves this method from the description lookup.
                ExceptionExtensionKt.toTreat(e);
                descriptionText = "";
            }
            StyleConfig descriptionStyle = TextStyles.body;
            androidx.compose.ui.text.font.FontFamily descriptionFont = descriptionStyle.fontFamily;
            float descriptionSize = 15;
            // Line height is 1.5 times the size: 15 × 1.5 = 22.5.
            float descriptionLineHeight = (float) (descriptionSize * 1.5);
            float descriptionFontSize = 15;
            material.StyledText.render(descriptionText, null, descriptionStyle.color, descriptionFontSize, null, descriptionFont, 0, 0, descriptionLineHeight, 0, false, 0, 0, null, 129970, composer, 3072, 0);
            // Upper-casing with `Locale.ROOT` keeps the result independent of the device language,
            // for example the Turkish dotted and dotless i.
            String footerText = model.getFooterText().toUpperCase(Locale.ROOT);
            // An empty footer shows neither the 10-high spacer nor the caption; both branches
            // still open a replace group so `endReplaceGroup` stays balanced.
            if (footerText.length() > 0) {
                // Each branch uses its own group key so the composer can tell which branch it
                // emitted last time and replace the content when the footer appears or disappears.
                composer.startReplaceGroup(-980537934);
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.theme.ThemeBuilders.height(baseModifier, 10), composer, 0);
                StyleConfig captionStyle = TextStyles.caption;
                androidx.compose.ui.text.font.FontFamily captionFont = captionStyle.fontFamily;
                int captionSize = captionStyle.fontSize;
                long captionColor = captionStyle.color;
                float captionSizeSp = captionSize;
                // Caption line height is again 1.5 times the style's font size, e.g. a caption
                // size of 12 gives 18.
                float captionLineHeight = (float) (captionSizeSp * 1.5);
                material.StyledText.render(footerText, null, captionColor, captionSize, null, captionFont, 0, 0, captionLineHeight, 0, false, 0, 0, null, 129970, composer, 0, 0);
            } else {
                composer.startReplaceGroup(-987083739);
            }
            composer.endReplaceGroup();
            // Closes the body column opened with its own `startReusableNode`.
            composer.endNode();
            app.callbacks.CallbackBridges.divider(null, dividerThickness, androidx.compose.ui.graphics.ColorKt.Color(4293651435L), composer, 0);
            // Terms label: plain prefix followed by an underlined, colored part
            composer.startReplaceGroup(-52941258);
            // Builds the terms label once per composition inside its own replace group, so the
            // resource lookups used for it are grouped together.
            androidx.compose.ui.text.AnnotatedString.Builder termsBuilder = new androidx.compose.ui.text.AnnotatedString.Builder(16);
            // The prefix string plus one space is appended before any annotation is pushed, so it
            // is plain, unannotated text.
            termsBuilder.append(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018433, composer, 0) + " ");
            // The "terms" annotation opened here covers only the text appended until the matching
            // `pop()`, that is, the styled link part and not the prefix.
            termsBuilder.pushStringAnnotation("terms", "terms");
            composer.startReplaceGroup(-52933234);
            long linkColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            androidx.compose.ui.text.style.TextDecoration.Companion.getClass();
            // The span style gets the link colour and `true`; `pushStyle` returns the index that
            // `pop(styleIndex)` must receive.
            int styleIndex = termsBuilder.pushStyle(material.TermsComponents.spanStyle(linkColor, true));
            try {
                termsBuilder.append(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018434, composer, 0));
            } finally {
                // Popping in `finally` keeps the builder's style stack balanced even if the string
                // lookup throws.
                termsBuilder.pop(styleIndex);
            }
            composer.endReplaceGroup();
            // Closes the "terms" annotation after the style, in reverse order of the pushes.
            termsBuilder.pop();
            androidx.compose.ui.text.AnnotatedString termsAnnotated = termsBuilder.toAnnotatedString();
            composer.endReplaceGroup();
            // The checkbox's checked value is collected from `model.getBusyState()` with an
            // initial value of null; `collectAsState` recomposes this body whenever that flow
            // emits.
            androidx.compose.runtime.State termsAcceptedState = androidx.compose.runtime.SnapshotStateKt.collectAsState(model.getBusyState(), null, composer, 8, 1);
            androidx.compose.ui.Alignment.Companion.getClass();
            androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // No start padding, 15 at top, end and bottom.
            androidx.compose.ui.Modifier termsRowModifier = app.ui.theme.ThemeBuilders.padding(baseModifier, 0.0F, padding, padding, padding);
            // Terms row: checkbox and text centred horizontally and vertically.
            androidx.compose.ui.layout.MeasurePolicy termsRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), centerVertically, composer, 48);
            boolean unusedRowLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            int termsRowKey = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap termsRowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier termsRowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, termsRowModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), termsRowPolicy);
            app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), termsRowLocals);
            kotlin.jvm.functions.Function2 rowSetCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), termsRowKey)) {
                composer.updateRememberedValue(termsRowKey); composer.apply(termsRowKey, rowSetCompositeKey);
            }
            app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), termsRowMaterialized);
            // Unboxes the collected value into the checkbox's checked state.
            boolean termsAccepted = (Boolean) termsAcceptedState.getValue();
            androidx.compose.ui.graphics.Color.Companion.getClass();
            long baseColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
            long checkColor1 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor3 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor4 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor5 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor6 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            long checkColor7 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            // The checkbox receives the first resource colour and the fixed base colour, in that
            // order.
            long[] checkboxColors = {checkColor1, baseColor};
            // Remembered callback: reused across recompositions and rebuilt only when the model
            // instance changes or the slot is still empty on first composition.
            boolean modelChanged = composer.changedInstance(model);
            Object onCheckedChange = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (modelChanged || onCheckedChange == empty) {
                // Dispatcher bound to the model with selector 22; the payment card uses the same
                // class with 28.
                onCheckedChange = new ScreenCallbackDispatcher(model, 22);
                composer.updateRememberedValue(onCheckedChange);
            }
            material.TermsComponents.checkbox(termsAccepted, (kotlin.jvm.functions.Function1) onCheckedChange, checkboxColors[0], checkboxColors[1], composer, 0);
            StyleConfig termsStyle = TextStyles.bodySmall;
            androidx.compose.ui.text.font.FontFamily termsFont = termsStyle.fontFamily;
            long termsColor = termsStyle.color;
            // Text style built from the small body style's colour and font family.
            androidx.compose.ui.text.TextStyle termsTextStyle = material.TermsComponents.textStyle(termsColor, 0, termsFont);
            // The click handler captures both the annotated label and the context, so a change in
            // either rebuilds it; the `|` evaluates both checks, so both slots are always visited.
            boolean termsChanged = composer.changed(termsAnnotated) | composer.changedInstance(context);
            Object onTermsClick = composer.rememberedValue();
            if (termsChanged || onTermsClick == empty) {
                // Selector 0 here; the payment card builds the same action with 1.
                onTermsClick = new OpenTermsAction(termsAnnotated, context, 0);
                composer.updateRememberedValue(onTermsClick);
            }
            // The label is clickable; the handler receives the click data and the annotated text
            // it was built with, including the "terms" annotation range.
            material.TermsComponents.clickableText(termsAnnotated, termsTextStyle, (kotlin.jvm.functions.Function1) onTermsClick, composer, 0);
            // Closes the terms row.
            composer.endNode();
            // Shown when the user tried to pay without accepting the terms
            if (status == PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV) {
                composer.startReplaceGroup(-1638126922);
                // Full width with 15 padding except 5 at the top, so the warning sits close under
                // the terms row.
                androidx.compose.ui.Modifier warningModifier = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), padding, 5,
                        padding, padding);
                String warningText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018435, composer, 0);
                StyleConfig warningStyle = TextStyles.labelMedium;
                androidx.compose.ui.text.font.FontFamily warningFont = warningStyle.fontFamily;
                material.StyledText.render(warningText, warningModifier, warningStyle.color, 0, null, warningFont, 0, 0, 0, 0, false, 0, 0, null, 131000, composer, 0, 0);
            } else {
                composer.startReplaceGroup(-1648314545);
            }
            // Ends the group opened by whichever branch ran; both branches open one.
            composer.endReplaceGroup();
        } else {
            // Skip path: nothing is read from the model and no node is touched.
            composer.skipToGroupEnd();
        }
        // The composable contract only needs `Unit`; nothing is computed for the caller.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int selected = kind;
        // Default for the payment card's amount; it stays empty if formatting throws there.
        String amountText = "";
        // Sentinel returned by `rememberedValue` for a slot that has never been written; each
        // remembered value below is compared with it by identity.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object thirdValue = third;
        Object secondValue = second;
        Object firstValue = first;
        switch (selected) {
            case 0:
                {
                    // Account form: the view model supplies every field's state, the picker state
                    // drives the phone field, and the activity is handed to the data-protection
                    // link handler.
                    AccountFormViewModel viewModel = (AccountFormViewModel) firstValue;
                    CountryPickerState phoneFieldState = (CountryPickerState) secondValue;
                    Activity activity = (Activity) thirdValue;
                    Composer composerParam = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same skip rule as the tariff card: only a masked value of exactly 16 asks to
                    // skip.
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    Composer composer = (Composer) composerParam;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        boolean unusedLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        androidx.compose.ui.unit.Dp.Companion unusedDp = androidx.compose.ui.unit.Dp.Companion;
                        androidx.compose.ui.Modifier.Companion baseModifier = androidx.compose.ui.Modifier.Companion;
                        // Whole form is one column padded by 8, children stacked from the top and
                        // aligned to the start.
                        androidx.compose.ui.Modifier columnModifier = app.ui.theme.ThemeBuilders.padding(baseModifier, 8);
                        androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                        androidx.compose.ui.Alignment.Companion.getClass();
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                        int columnKey = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnModifier);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        // Same applier guard as the other bodies, before the column node is
                        // started.
                        if (composer.getApplier() == null) {
                            app.lambdas.MutableStateFactory.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), columnLocals);
                        kotlin.jvm.functions.Function2 setCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                            composer.updateRememberedValue(columnKey); composer.apply(columnKey, setCompositeKey);
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), columnMaterialized);
                        // Identifier value and error flag are observed through `CallbackBridges`;
                        // the message comes from a flow collected with a null initial value.
                        androidx.compose.runtime.State identifierState = app.callbacks.CallbackBridges.observeAsState(viewModel.identifier, composer, 0);
                        androidx.compose.runtime.State identifierErrorState = app.callbacks.CallbackBridges.observeAsState(viewModel.identifierError, composer, 0);
                        androidx.compose.runtime.State identifierMessageState = androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.identifierErrorMessage, null, composer, 8, 1);
                        String identifierLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017566, composer, 0);
                        String identifierValue = (String) identifierState.getValue();
                        // A null identifier shows as an empty field rather than failing.
                        String identifierText = identifierValue == null ? "" : identifierValue;
                        Boolean identifierErrorValue = (Boolean) identifierErrorState.getValue();
                        // A null error flag counts as no error.
                        boolean identifierHasError = identifierErrorValue != null ? identifierErrorValue.booleanValue() : false;
                        androidx.compose.ui.graphics.vector.ImageVector identifierIcon = androidx.compose.material.icons.filled.PersonKt.getPerson(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                        CharSequence identifierMessage = (CharSequence) identifierMessageState.getValue();
                        String identifierSupport;
                        // With a non-empty message the support text is the base resource string, a
                        // newline, then the message; with a null or empty one it is just the
                        // resource string. Separate group keys let the composer tell the two cases
                        // apart.
                        if (identifierMessage != null && identifierMessage.length() != 0) {
                            composer.startReplaceGroup(258310961);
                            identifierSupport = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017467, composer, 0) + "\n" + identifierMessageState.getValue();
                        } else {
                            composer.startReplaceGroup(258396211);
                            identifierSupport = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017467, composer, 0);
                        }
                        composer.endReplaceGroup();
                        // Remembered slots are read in call order, so the order of these remember
                        // blocks must stay the same on every composition; inserting one
                        // conditionally would hand later slots the wrong values.
                        boolean identifierChangeDirty = composer.changedInstance(viewModel);
                        Object identifierChangeSlot = composer.rememberedValue();
                        if (identifierChangeDirty || identifierChangeSlot == empty) {
                            // Change handler for the identifier; the four `FormFieldCallback`
                            // instances differ only in their selector (0 to 3), which picks the
                            // view model action they call.
                            identifierChangeSlot = new FormFieldCallback(viewModel, 0);
                            composer.updateRememberedValue(identifierChangeSlot);
                        }
                        kotlin.jvm.functions.Function1 onIdentifierChange = (kotlin.jvm.functions.Function1) identifierChangeSlot;
                        boolean identifierFocusDirty = composer.changedInstance(viewModel);
                        Object identifierFocusSlot = composer.rememberedValue();
                        if (identifierFocusDirty || identifierFocusSlot == empty) {
                            // Focus handler for the identifier, selector 1.
                            identifierFocusSlot = new FormFieldCallback(viewModel, 1);
                            composer.updateRememberedValue(identifierFocusSlot);
                        }
                        kotlin.jvm.functions.Function1 onIdentifierFocus = (kotlin.jvm.functions.Function1) identifierFocusSlot;
                        boolean identifierIconDirty = composer.changedInstance(viewModel);
                        Object identifierIconSlot = composer.rememberedValue();
                        if (identifierIconDirty || identifierIconSlot == empty) {
                            // Action for the identifier field's icon, bound to the same view model
                            // and rebuilt only when its instance changes.
                            identifierIconSlot = new FieldIconAction(viewModel, 0);
                            composer.updateRememberedValue(identifierIconSlot);
                        }
                        // The `Function0` argument is the icon action; the password field passes
                        // its visibility toggle in the same position.
                        TextFieldComponents.renderTextField(identifierLabel, identifierText, identifierHasError, identifierSupport, identifierIcon, null, onIdentifierChange, onIdentifierFocus, null, (kotlin.jvm.functions.Function0) identifierIconSlot, composer, 0, 0, 578);
                        androidx.compose.runtime.State phoneState = app.callbacks.CallbackBridges.observeAsState(viewModel.phoneNumber, composer, 0);
                        androidx.compose.runtime.State phoneErrorState = app.callbacks.CallbackBridges.observeAsState(viewModel.phoneNumberError, composer, 0);
                        // Coroutine scope tied to this composition, created once and kept in its
                        // slot, so launched work is not restarted on recomposition.
                        Object scopeSlot = composer.rememberedValue();
                        if (scopeSlot == empty) {
                            scopeSlot = androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
                            composer.updateRememberedValue(scopeSlot);
                        }
                        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeSlot;
                        // Remembered mutable state starting at null, created once and shared with
                        // the phone change handler.
                        Object pendingSlot = composer.rememberedValue();
                        if (pendingSlot == empty) {
                            pendingSlot = app.lambdas.MutableStateFactory.mutableState(null);
                            composer.updateRememberedValue(pendingSlot);
                        }
                        androidx.compose.runtime.MutableState pendingState = (androidx.compose.runtime.MutableState) pendingSlot;
                        androidx.compose.ui.graphics.Color.Companion.getClass();
                        long baseColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
                        // Phone field shape is the theme's small shape read from `LocalShapes`.
                        androidx.compose.ui.graphics.Shape fieldShape = ((androidx.compose.material3.Shapes) composer.consume(androidx.compose.material3.ShapesKt.getLocalShapes())).getSmall();
                        long cursorColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        androidx.compose.material3.TextFieldDefaults textFieldDefaults = androidx.compose.material3.TextFieldDefaults.INSTANCE;
                        long textColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composer, 0);
                        long focusedColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long unfocusedColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        // Colour set for the phone field, built from resource colours and the base
                        // colour; the 0L entries are passed as-is to `TextFieldComponent.colors`.
                        androidx.compose.material3.TextFieldColors fieldColors = material.TextFieldComponent.colors(androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composer, 0), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composer, 0), textColor, baseColor, baseColor, baseColor, baseColor, 0L, focusedColor,
                                unfocusedColor, 0L, 0L, 0L, composer, 0, 0);
                        Boolean phoneErrorValue = (Boolean) phoneErrorState.getValue();
                        // Same rule as the other fields: a null error flag means no error.
                        boolean phoneHasError = phoneErrorValue != null ? phoneErrorValue.booleanValue() : false;
                        androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        String phoneValue = (String) phoneState.getValue();
                        if (phoneValue == null) {
                            // A null phone number shows as an empty field.
                            phoneValue = "";
                        }
                        // The handler is rebuilt when the picker state, view model or scope
                        // changes; `pendingState` is left out of the keys because it is itself
                        // remembered and keeps its identity.
                        boolean phoneChangeDirty = composer.changed(phoneFieldState) | composer.changedInstance(viewModel) | composer.changedInstance(scope);
                        Object phoneChangeSlot = composer.rememberedValue();
                        if (phoneChangeDirty || phoneChangeSlot == empty) {
                            phoneChangeSlot = new PhoneNumberCallback(phoneFieldState, viewModel, scope, pendingState, 0);
                            composer.updateRememberedValue(phoneChangeSlot);
                        }
                        kotlin.jvm.functions.Function1 onPhoneChange = (kotlin.jvm.functions.Function1) phoneChangeSlot;
                        DialogComposables.instance.getClass();
                        // Country picker with the phone number as its text; dialog content comes
                        // from the shared `DialogComposables.content` lambda.
                        app.countrypicker.CountryPickerKt.CountryPicker(phoneFieldState, phoneValue, fillWidth, onPhoneChange, phoneHasError, fieldShape, null, fieldColors, baseColor, cursorColor, null, null, null, false, null, null,
                                (kotlin.jvm.functions.Function3) DialogComposables.content, composer, 384, 0);
                        // The error line under the phone field appears only when the observed flag
                        // is exactly `TRUE`; null and `FALSE` both skip it.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(phoneErrorState.getValue(), Boolean.TRUE)) {
                            composer.startReplaceGroup(262129510);
                            material.StyledText.render(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017707, composer, 0), fillWidth, app.callbacks.CallbackBridges.errorColor(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 12, null, null, 0, 0, 0, 0, false, 0, 0, null, 131056, composer, 3120, 0);
                        } else {
                            composer.startReplaceGroup(251759235);
                        }
                        composer.endReplaceGroup();
                        // 15-high gap between the phone field and the password field.
                        androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.theme.ThemeBuilders.height(baseModifier, 15), composer, 0);
                        // Password visibility starts hidden and survives recompositions in its
                        // remembered slot.
                        Object visibleSlot = composer.rememberedValue();
                        if (visibleSlot == empty) {
                            visibleSlot = app.lambdas.MutableStateFactory.mutableState(Boolean.FALSE);
                            composer.updateRememberedValue(visibleSlot);
                        }
                        androidx.compose.runtime.MutableState passwordVisible = (androidx.compose.runtime.MutableState) visibleSlot;
                        androidx.compose.runtime.State passwordState = app.callbacks.CallbackBridges.observeAsState(viewModel.password, composer, 0);
                        androidx.compose.runtime.State passwordErrorState = app.callbacks.CallbackBridges.observeAsState(viewModel.passwordError, composer, 0);
                        String passwordLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017569, composer, 0);
                        String passwordValue = (String) passwordState.getValue();
                        // A null password shows as an empty field.
                        String passwordText = passwordValue == null ? "" : passwordValue;
                        // Eye icon vector, built once and cached
                        androidx.compose.ui.graphics.vector.ImageVector eyeIcon = PaymentCardLambda.cachedEyeIcon;
                        // The vector is built on first use and stored in cachedEyeIcon. Later
                        // compositions reuse it instead of rebuilding the path.
                        if (eyeIcon == null) {
                            String iconName = "Outlined.RemoveRedEye";
                            int defaultFillType = 0;
                            long iconColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
                            long iconBrush = iconColor;
                            androidx.compose.ui.graphics.StrokeCap.Companion.getClass();
                            androidx.compose.ui.graphics.StrokeJoin.Companion.getClass();
                            int joinStyle = 2;
                            androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                            path.moveTo(12.0F, 6.5F);
                            path.curveToRelative(3.79F, 0.0F, 7.17F, 2.13F, 8.82F, 5.5F);
                            path.curveToRelative(-1.65F, 3.37F, -5.02F, 5.5F, -8.82F, 5.5F);
                            path.reflectiveCurveTo(4.83F, 15.37F, 3.18F, 12.0F);
                            path.curveTo(4.83F, 8.63F, 8.21F, 6.5F, 12.0F, 6.5F);
                            androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo relativeMove = new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(0.0F, -2.0F);
                            // The builder's node list is mutated directly; each inserted relative
                            // move sits between the builder calls made before and after it, so the
                            // order of these statements is the order of the path.
                            ArrayList nodes = (ArrayList) path.getNodes();
                            nodes.add(relativeMove);
                            path.curveTo(7.0F, 4.5F, 2.73F, 7.61F, 1.0F, 12.0F);
                            path.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
                            path.reflectiveCurveToRelative(9.27F, -3.11F, 11.0F, -7.5F);
                            path.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
                            // Closes the outer eye outline; the following subpath draws the inner
                            // circle and its surrounding ring.
                            path.close();
                            path.moveTo(12.0F, 9.5F);
                            path.curveToRelative(1.38F, 0.0F, 2.5F, 1.12F, 2.5F, 2.5F);
                            path.reflectiveCurveToRelative(-1.12F, 2.5F, -2.5F, 2.5F);
                            path.reflectiveCurveToRelative(-2.5F, -1.12F, -2.5F, -2.5F);
                            path.reflectiveCurveToRelative(1.12F, -2.5F, 2.5F, -2.5F);
                            nodes.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(0.0F, -2.0F));
                            path.curveToRelative(-2.48F, 0.0F, -4.5F, 2.02F, -4.5F, 4.5F);
                            path.reflectiveCurveToRelative(2.02F, 4.5F, 4.5F, 4.5F);
                            path.reflectiveCurveToRelative(4.5F, -2.02F, 4.5F, -4.5F);
                            path.reflectiveCurveToRelative(-2.02F, -4.5F, -4.5F, -4.5F);
                            path.close();
                            // The path is filled with the brush colour; Material icons join strokes with a bevel (joinStyle).
                            eyeIcon = material.TermsComponents.vectorIcon(iconName, nodes, iconBrush);
                            // Stored in the static field, so every instance and composition after
                            // the first skips the whole path construction.
                            PaymentCardLambda.cachedEyeIcon = eyeIcon;
                        }
                        Boolean passwordErrorValue = (Boolean) passwordErrorState.getValue();
                        // A null error flag means no error, as for the other fields.
                        boolean passwordHasError = passwordErrorValue != null ? passwordErrorValue.booleanValue() : false;
                        String passwordSupport = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017472, composer, 0);
                        // Visible password uses no transformation; otherwise each character is
                        // masked with the given mask character.
                        androidx.compose.ui.text.input.VisualTransformation transformation = ((Boolean) passwordVisible.getValue()).booleanValue() ? androidx.compose.ui.text.input.VisualTransformation.Companion.getNone() : new androidx.compose.ui.text.input.PasswordVisualTransformation('\u2022');
                        boolean passwordChangeDirty = composer.changedInstance(viewModel);
                        Object passwordChangeSlot = composer.rememberedValue();
                        if (passwordChangeDirty || passwordChangeSlot == empty) {
                            passwordChangeSlot = new FormFieldCallback(viewModel, 2);
                            composer.updateRememberedValue(passwordChangeSlot);
                        }
                        kotlin.jvm.functions.Function1 onPasswordChange = (kotlin.jvm.functions.Function1) passwordChangeSlot;
                        boolean passwordFocusDirty = composer.changedInstance(viewModel);
                        Object passwordFocusSlot = composer.rememberedValue();
                        if (passwordFocusDirty || passwordFocusSlot == empty) {
                            passwordFocusSlot = new FormFieldCallback(viewModel, 3);
                            composer.updateRememberedValue(passwordFocusSlot);
                        }
                        kotlin.jvm.functions.Function1 onPasswordFocus = (kotlin.jvm.functions.Function1) passwordFocusSlot;
                        // The toggle has no dependency keys: it only flips the remembered
                        // `passwordVisible`, whose identity never changes.
                        Object toggleSlot = composer.rememberedValue();
                        if (toggleSlot == empty) {
                            toggleSlot = new VisibilityToggle(passwordVisible, 0);
                            composer.updateRememberedValue(toggleSlot);
                        }
                        // Password field uses the eye icon, the chosen transformation, handlers
                        // with selectors 2 and 3, and the toggle as the icon action.
                        TextFieldComponents.renderTextField(passwordLabel, passwordText, passwordHasError, passwordSupport, eyeIcon, transformation, onPasswordChange, onPasswordFocus, null, (kotlin.jvm.functions.Function0) toggleSlot, composer, 0, 6, 514);
                        String termsText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018511, composer, 0);
                        String linkText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017427, composer, 0);
                        composer.startReplaceGroup(1532540981);
                        androidx.compose.ui.text.AnnotatedString.Builder termsBuilder = new androidx.compose.ui.text.AnnotatedString.Builder(16);
                        // The link range is found by searching for `linkText` inside `termsText`,
                        // so it relies on `linkText` appearing in `termsText`. For example "Read
                        // our policy" with link "policy" gives start 9 and end 15.
                        int linkStart = termsText.indexOf(linkText);
                        int linkEnd = linkText.length() + linkStart;
                        termsBuilder.append(termsText);
                        long linkColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        // Only the link range gets the colour, with `false` passed where the terms
                        // labels pass `true`; the rest keeps the text style's colour.
                        termsBuilder.addStyle(material.TermsComponents.spanStyle(linkColor, false), linkStart, linkEnd);
                        String linkTarget = "";
                        // Marks the same range with a "URL" annotation whose value is empty.
                        termsBuilder.addStringAnnotation("URL", linkTarget, linkStart, linkEnd);
                        androidx.compose.ui.text.AnnotatedString termsAnnotated = termsBuilder.toAnnotatedString();
                        composer.endReplaceGroup();
                        StyleConfig termsStyle = TextStyles.bodySmall;
                        androidx.compose.ui.text.font.FontFamily termsFont = termsStyle.fontFamily;
                        long termsColor = termsStyle.color;
                        androidx.compose.ui.text.TextStyle termsTextStyle = material.TermsComponents.textStyle(termsColor, 0, termsFont);
                        // Padding 5, 10, 0 and 20 around the notice, in `ThemeBuilders.padding`
                        // argument order.
                        androidx.compose.ui.Modifier termsModifier = app.ui.theme.ThemeBuilders.padding(baseModifier, 5, 10, 0.0F, 20);
                        boolean termsDirty = composer.changed(termsAnnotated) | composer.changedInstance(activity);
                        Object termsClickSlot = composer.rememberedValue();
                        if (termsDirty || termsClickSlot == empty) {
                            // The handler captures the annotated text and the activity, so it is
                            // rebuilt when either changes.
                            termsClickSlot = new OpenRgpdLambda(termsAnnotated, activity, 0);
                            composer.updateRememberedValue(termsClickSlot);
                        }
                        material.TermsComponents.clickableText(termsAnnotated, termsTextStyle, (kotlin.jvm.functions.Function1) termsClickSlot, composer, 0);
                        // Closes the form column opened at the top of this body.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                // Tariff card; kept in its own method and given the same arguments.
                return renderTariffCard(receiver, composerArg, changedArg);
            case 2:
                {
                    // Icon row: optional painter, its modifier and the label, emitted into the
                    // caller's `RowScope`.
                    androidx.compose.ui.graphics.painter.Painter icon = (androidx.compose.ui.graphics.painter.Painter) firstValue;
                    androidx.compose.ui.Modifier iconModifier = (androidx.compose.ui.Modifier) secondValue;
                    String label = (String) thirdValue;
                    androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) receiver;
                    Composer composerParam = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // If the caller left the receiver's bits (mask 6) unset, the composer is asked
                    // whether the scope changed: 4 for changed, 2 for unchanged.
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composerParam).changed(rowScope) ? 4 : 2;
                    }
                    // Skips only when bits 0x13 equal 18, that is, unchanged receiver (2) plus bit
                    // 4 and no force bit. For example changed = 0 with an unchanged scope becomes
                    // 2, and 2 & 0x13 = 2, so it renders.
                    boolean shouldRender = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    Composer composer = (Composer) composerParam;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        boolean unusedLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        // A null painter draws no image, but an empty replace group keeps the
                        // group structure balanced.
                        if (icon != null) {
                            composer.startReplaceGroup(-529640240);
                            androidx.compose.ui.layout.ContentScale.Companion.getClass();
                            // Image centred and fitted inside `iconModifier`, with no content
                            // description.
                            androidx.compose.foundation.ImageKt.Image(icon, null, iconModifier, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getFit(), 1.0F, null, composer, 24624, 0);
                        } else {
                            composer.startReplaceGroup(-531621884);
                        }
                        composer.endReplaceGroup();
                        androidx.compose.ui.graphics.Color.Companion.getClass();
                        long labelColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
                        androidx.compose.ui.text.TextStyle labelStyle = material.TermsComponents.textStyle(0L, 17, null);
                        androidx.compose.ui.text.font.FontWeight.Companion.getClass();
                        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                        androidx.compose.ui.text.font.FontStyle.Companion.getClass();
                        // Label font family holds a single resource font with medium weight.
                        List fonts = kotlin.collections.CollectionsKt.listOf(app.ui.theme.ThemeBuilders.font(2131296257, fontWeight));
                        material.StyledText.render(label, null, labelColor, 0, null, androidx.compose.ui.text.font.FontFamilyKt.FontFamily(fonts), 0, 0, 0, 0, false, 0, 0, labelStyle, 65466, composer, 384,
                                1572864);
                        // Empty group after the label, balanced by the next call.
                        composer.startReplaceGroup(-531621884);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Payment card: ticket data comes from `paymentRequest`, the status decides
                    // the warning, and the context goes to the terms action.
                    ProceedBraleTroViewModel viewModel = (ProceedBraleTroViewModel) firstValue;
                    PaymentStatus paymentStatus = (PaymentStatus) secondValue;
                    Context context = (Context) thirdValue;
                    Composer composerParam = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    Composer composer = (Composer) composerParam;
                    // Same skip rule as the tariff card; the applier is read before the decision
                    // and checked before the header node is started.
                    boolean render = composer.shouldExecute(shouldRender, forceFlag);
                    androidx.compose.runtime.Applier applier = composer.getApplier();
                    if (render) {
                        boolean unusedLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        float padding = 15;
                        androidx.compose.ui.unit.Dp.Companion unusedDp = androidx.compose.ui.unit.Dp.Companion;
                        // Header row with 15 padding on every side, laid out from the start and
                        // centred vertically, as in the tariff card.
                        androidx.compose.ui.Modifier headerModifier = app.ui.theme.ThemeBuilders.padding(fillWidth, padding, padding, padding, padding);
                        androidx.compose.foundation.layout.Arrangement.Horizontal headerArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                        androidx.compose.ui.Alignment.Companion.getClass();
                        androidx.compose.ui.layout.MeasurePolicy headerPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(headerArrangement, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 6);
                        int headerKey = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier headerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, headerModifier);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        if (applier == null) {
                            app.lambdas.MutableStateFactory.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), headerPolicy);
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), headerLocals);
                        kotlin.jvm.functions.Function2 setCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerKey)) {
                            composer.updateRememberedValue(headerKey); composer.apply(headerKey, setCompositeKey);
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), headerMaterialized);
                        String itemLabel;
                        // A null request or null title shows an empty title; an exception while
                        // reading it is reported and also gives an empty title.
                        try {
                            TicketItem item = viewModel.paymentRequest;
                            if (item != null) {
                                itemLabel = item.getTitle();
                                if (itemLabel == null) {
                                    itemLabel = "";
                                }
                            } else {
                                itemLabel = "";
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                            itemLabel = "";
                        }
                        StyleConfig titleStyle = TextStyles.titleMedium;
                        androidx.compose.ui.text.font.FontFamily titleFont = titleStyle.fontFamily;
                        long titleColor = titleStyle.color;
                        androidx.compose.ui.text.style.TextOverflow.Companion.getClass();
                        int overflow = 2;
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // Title gets weight 1 with fill, so it takes the width left after the
                        // spacer and amount.
                        material.StyledText.render(itemLabel, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), titleColor, titleStyle.fontSize, null, titleFont, 0, 0, 0, overflow, false, 1, 0, null, 120752, composer, 0, 3120);
                        androidx.compose.ui.Modifier.Companion baseModifier = androidx.compose.ui.Modifier.Companion;
                        androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.theme.ThemeBuilders.width(baseModifier, padding), composer, 0);
                        // Amount is held in cents
                        try {
                            TicketItem item = viewModel.paymentRequest;
                            // For example an amount of 1250 gives 12.5, passed to `formatPrice`,
                            // followed by the euro sign; a null request formats 0.
                            amountText = PaymentUtils.formatPrice((double) (item != null ? item.getAmount() : 0) / 100) + "\u20ac";
                        } catch (Exception e) {
                            // On failure `amountText` keeps its initial "", so the amount is left
                            // blank while the title still shows.
                            ExceptionExtensionKt.toTreat(e);
                        }
                        StyleConfig valueStyle = TextStyles.titleSmall;
                        androidx.compose.ui.text.font.FontFamily valueFont = valueStyle.fontFamily;
                        material.StyledText.render(amountText, null, valueStyle.color, valueStyle.fontSize, null, valueFont, 0, 0, 0, 0, false, 0, 0, null,
                                130994, composer, 0, 0);
                        // Closes the header row before the divider.
                        composer.endNode();
                        app.callbacks.CallbackBridges.divider(null, 1, androidx.compose.ui.graphics.ColorKt.Color(4293651435L), composer, 0);
                        // Terms label: plain prefix followed by an underlined, colored part
                        composer.startReplaceGroup(736060142);
                        // Same construction as in the tariff card: plain prefix and space, then a
                        // "terms" annotation around the underlined, coloured part, with the style
                        // popped in `finally`.
                        androidx.compose.ui.text.AnnotatedString.Builder termsBuilder = new androidx.compose.ui.text.AnnotatedString.Builder(16);
                        termsBuilder.append(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018433, composer, 0) + " ");
                        termsBuilder.pushStringAnnotation("terms", "terms");
                        composer.startReplaceGroup(736068166);
                        long linkColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        androidx.compose.ui.text.style.TextDecoration.Companion.getClass();
                        boolean underline = true;
                        int styleIndex = termsBuilder.pushStyle(material.TermsComponents.spanStyle(linkColor, true));
                        try {
                            termsBuilder.append(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018434, composer, 0));
                        } finally {
                            termsBuilder.pop(styleIndex);
                        }
                        composer.endReplaceGroup();
                        termsBuilder.pop();
                        androidx.compose.ui.text.AnnotatedString termsAnnotated = termsBuilder.toAnnotatedString();
                        composer.endReplaceGroup();
                        // Checked state comes from the view model's `termsAccepted` flow,
                        // collected with a null initial value.
                        androidx.compose.runtime.State termsAcceptedState = androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.termsAccepted, null, composer, 8, 1);
                        androidx.compose.ui.Alignment.Companion.getClass();
                        androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                        // Terms row padding: 0 at the start, 15 elsewhere, children centred.
                        androidx.compose.ui.Modifier termsRowModifier = app.ui.theme.ThemeBuilders.padding(baseModifier, 0.0F, padding, padding, padding);
                        androidx.compose.ui.layout.MeasurePolicy termsRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), centerVertically, composer, 48);
                        boolean unusedRowLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        int termsRowKey = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap termsRowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier termsRowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, termsRowModifier);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), termsRowPolicy);
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), termsRowLocals);
                        kotlin.jvm.functions.Function2 rowSetCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), termsRowKey)) {
                            composer.updateRememberedValue(termsRowKey); composer.apply(termsRowKey, rowSetCompositeKey);
                        }
                        app.lambdas.MutableStateFactory.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), termsRowMaterialized);
                        // Unboxes the collected value for the checkbox.
                        boolean termsAccepted = (Boolean) termsAcceptedState.getValue();
                        androidx.compose.ui.graphics.Color.Companion.getClass();
                        long baseColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
                        long checkColor1 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor3 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor4 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor5 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor6 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long checkColor7 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                        long[] checkboxColors = {checkColor1, baseColor};
                        // Rebuilt only when the view model instance changes or the slot is empty.
                        boolean modelChanged = composer.changedInstance(viewModel);
                        Object onCheckedChange = composer.rememberedValue();
                        if (modelChanged || onCheckedChange == empty) {
                            // Dispatcher bound to this view model with selector 28.
                            onCheckedChange = new ScreenCallbackDispatcher(viewModel, 28);
                            composer.updateRememberedValue(onCheckedChange);
                        }
                        material.TermsComponents.checkbox(termsAccepted, (kotlin.jvm.functions.Function1) onCheckedChange, checkboxColors[0], checkboxColors[1], composer, 0);
                        StyleConfig termsStyle = TextStyles.bodySmall;
                        androidx.compose.ui.text.font.FontFamily termsFont = termsStyle.fontFamily;
                        long termsColor = termsStyle.color;
                        androidx.compose.ui.text.TextStyle termsTextStyle = material.TermsComponents.textStyle(termsColor, 0, termsFont);
                        // Both the annotated label and the context are key inputs for the click
                        // handler.
                        boolean termsChanged = composer.changed(termsAnnotated) | composer.changedInstance(context);
                        Object onTermsClick = composer.rememberedValue();
                        if (termsChanged || onTermsClick == empty) {
                            // Same action class as the tariff card but with selector 1.
                            onTermsClick = new OpenTermsAction(termsAnnotated, context, 1);
                            composer.updateRememberedValue(onTermsClick);
                        }
                        material.TermsComponents.clickableText(termsAnnotated, termsTextStyle, (kotlin.jvm.functions.Function1) onTermsClick, composer, 0);
                        // Closes the terms row.
                        composer.endNode();
                        // Shown when the user tried to pay without accepting the terms
                        if (paymentStatus == PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV) {
                            composer.startReplaceGroup(1346079998);
                            // Full width, 15 padding except 5 at the top.
                            androidx.compose.ui.Modifier warningModifier = app.ui.theme.ThemeBuilders.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F),
                                    padding, 5, padding, padding);
                            String warningText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018435, composer, 0);
                            StyleConfig warningStyle = TextStyles.labelMedium;
                            androidx.compose.ui.text.font.FontFamily warningFont = warningStyle.fontFamily;
                            material.StyledText.render(warningText, warningModifier, warningStyle.color, 0, null, warningFont, 0, 0, 0, 0, false, 0, 0, null, 131000, composer, 0, 0);
                        } else {
                            composer.startReplaceGroup(1337469655);
                        }
                        // Ends whichever branch group was opened.
                        composer.endReplaceGroup();
                    } else {
                        // Skip path: the previously emitted payment card stays unchanged.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
