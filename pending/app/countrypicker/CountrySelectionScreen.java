/*
 * Lays out the whole picker as a scaffold. Its top bar slot is a remembered CountryPickerScaffold
 * lambda and its content slot a remembered CountryListContent lambda. Both are given the two
 * colors, searchQuery and filteredCountries. showSearch, context and onBack go only to the top bar
 * and onCountrySelected only to the list, while countries goes to both. backgroundColor is also
 * passed as one of the scaffold's own color arguments.
 */
package app.countrypicker;

import android.content.Context;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import app.lambdas.MutableState;

import core.Unit;

import functions.ActionInvoker;
import functions.Function2;
import functions.NullaryFunction;

import material.ScaffoldComposable;

import widgets.CursorUtil;

import java.util.List;

/**
 * Top-level composable for the country picker dialog: builds up
 * the scaffold (top bar / search field / lazy column) and wires
 * search state and country selection.
 */
public final class CountrySelectionScreen implements Function2 {
    public final long backgroundColor;
    public final long textColor;
    public final MutableState showSearch;
    public final List countries;
    public final Context context;
    public final MutableState searchQuery;
    public final MutableState filteredCountries;
    public final NullaryFunction onBack;
    public final ActionInvoker onCountrySelected;

    public CountrySelectionScreen(long backgroundColor, long textColor, MutableState showSearch, List countries, Context context, MutableState searchQuery, MutableState filteredCountries, NullaryFunction onBack, ActionInvoker onCountrySelected) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.showSearch = showSearch;
        this.countries = countries;
        this.context = context;
        this.searchQuery = searchQuery;
        this.filteredCountries = filteredCountries;
        this.onBack = onBack;
        this.onCountrySelected = onCountrySelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; if the composer is also skipping, the
        // previous scaffold is kept.
        if ((intValue & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        long backgroundColor = this.backgroundColor;
        long textColor = this.textColor;
        MutableState mutableState = this.showSearch;
        // Only the top bar, the content lambda and backgroundColor are supplied; null, 0 and 0L
        // fill the other positions, and the last two ints are the flag masks for this call.
        ScaffoldComposable.scaffold(
                null,
                CursorUtil.rememberLambda(-674603147, new CountryPickerScaffold(backgroundColor, textColor, mutableState, this.countries, this.context, this.searchQuery, this.filteredCountries, this.onBack), composer),
                null,
                null,
                null,
                0,
                backgroundColor,
                0L,
                null,
                CursorUtil.rememberLambda(-1539489974, new CountryListContent(backgroundColor, textColor, this.searchQuery, this.filteredCountries, this.onCountrySelected, this.countries), composer),
                composer,
                805306416,
                445);
        return Unit.INSTANCE;
    }
}
