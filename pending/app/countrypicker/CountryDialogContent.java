/*
 * Fills the top bar's title slot, choosing on each composition between two replace groups by the
 * value of showSearch. When search is on, it emits a text field that shows searchQuery, carries
 * the focus modifier and the "searchField" tag, and hands input to a remembered
 * InputHandlerLambda. That handler holds countries, context, searchQuery and filteredCountries.
 * Otherwise it emits a string-resource title tagged "countryDialogTitle". The focus object comes
 * from CountryPickerScaffold, which remembers it and also gives it to its FocusRequestEffect.
 */
package app.countrypicker;

import account.flow.InputHandlerLambda;

import android.content.Context;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;
import app.lambdas.MutableState;

import core.Unit;

import functions.ActionInvoker;
import functions.Function2;

import graphics.ColorScheme;

import material.TextComponent;
import material.TextFieldColors;
import material.TextFieldComposable;
import material.TextFieldDefaults;
import material.TypographyLocals;
import material.TypographyStyles;

import resources.DialogUtils;

import textlayout.TextAlignment;
import textlayout.TextAlignments;

import textstyle.TextStyleSpec;

import ui.Modifier;
import ui.ModifierCompanion;

import widgets.CursorUtil;

import java.util.List;

/**
 * Top-bar title / search-field content for the country picker
 * dialog. Toggles between a search field and a title row.
 */
public final class CountryDialogContent implements Function2 {
    /**
     * Same instance that CountryPickerScaffold passes to its FocusRequestEffect, attached here to
     * the search field through the focus modifier.
     */
    public final androidx.compose.ui.focus.d_2 focusManager;
    public final long color;
    public final List countries;
    public final Context context;
    /**
     * Read on every composition; its Boolean value alone decides whether the search field or the
     * title is emitted.
     */
    public final MutableState showSearch;
    public final MutableState searchQuery;
    /**
     * Never read here; only handed to the input handler together with searchQuery.
     */
    public final MutableState filteredCountries;

    public CountryDialogContent(androidx.compose.ui.focus.d_2 focusManager, long color, List list, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.focusManager = focusManager;
        this.color = color;
        this.countries = list;
        this.context = context;
        this.showSearch = mutableState;
        this.searchQuery = mutableState2;
        this.filteredCountries = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no input changed; combined with a skipping composer, the
        // previous slot content is kept.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        // Each branch opens its own replace group with a distinct key, so flipping showSearch
        // replaces the slot content instead of reusing the other branch's remembered values.
        if (((Boolean) this.showSearch.getValue()).booleanValue()) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceGroup(769379691);
            Modifier focusModifier = androidx.compose.ui.focus.a_2.a(ModifierCompanion.INSTANCE, this.focusManager);
            Modifier searchModifier = TestTags.tag(focusModifier, "searchField");
            String query = (String) this.searchQuery.getValue();
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            ColorScheme.companion.getClass();
            long transparent = ColorScheme.transparent;
            long color = this.color;
            // Field colors are built from only this.color and ColorScheme.transparent, with 0L in
            // the remaining color positions.
            TextFieldColors colors = TextFieldDefaults.colors(color, color, 0L, transparent, transparent, transparent, 0L, color, transparent, transparent, transparent, color, color, composerImpl2, 1744815756);
            long textColor = this.color;
            // Takes the theme's field text style from the composition locals and replaces only its
            // color with this.color.
            TextStyleSpec textStyle = TextStyleSpec.copy(((TypographyStyles) composerImpl2.consume(TypographyLocals.localTypography)).fieldTextStyle, textColor, 0L, null, null, 0L, 0L, null, null, 16777214);
            // Uses the non-short-circuit | so both changedInstance checks run on every composition
            // and the composer's change bookkeeping stays aligned.
            boolean changed = composerImpl2.changedInstance(this.countries) | composerImpl2.changedInstance(this.context);
            Object rememberedCallback = composerImpl2.rememberedValue();
            // The handler is recreated when the countries list or context instance changes, or on
            // first composition; otherwise the remembered one is reused.
            if (changed || rememberedCallback == ComposerConstants.EMPTY) {
                InputHandlerLambda handlerLambda = new InputHandlerLambda(this.countries, this.context, this.searchQuery, this.filteredCountries);
                composerImpl2.updateRememberedValue(handlerLambda);
                rememberedCallback = handlerLambda;
            }
            TextFieldComposable.textField(query, (ActionInvoker) rememberedCallback, searchModifier, false, textStyle, CursorUtil.rememberLambda(-849994214, new PickerIconLambda(this.color, 0), composerImpl2), null, null, null, 0, 0, null, colors, composerImpl2, 12582912);
            // Closes the replace group started for the search branch; every start must be matched
            // by an end before returning.
            composerImpl2.end(false);
        } else {
            ComposerImpl composerImpl3 = (ComposerImpl) composer;
            composerImpl3.startReplaceGroup(771500029);
            TextAlignment alignment = TextAlignments.center;
            Modifier titleModifier = TestTags.tag(androidx.compose.foundation.layout.b_2.e(1, 0.0F, -2), "countryDialogTitle");
            // The title text is looked up from a string resource id through the composer, so it
            // follows the current locale's resources.
            String title = DialogUtils.stringResource(2132018560, composerImpl3);
            long titleColor = this.color;
            // The title takes the theme's title style, with this.color passed as the text color.
            TextComponent.text(title, titleModifier, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypographyStyles) composerImpl3.consume(TypographyLocals.localTypography)).titleTextStyle, composerImpl3, 0, 0, 65528);
            composerImpl3.end(false);
        }
        return Unit.INSTANCE;
    }
}
