/*
 * Fills the picker's lazy column. When invoked with the list scope, it picks the source list and
 * adds one interval covering every entry. IndexedItemMapper supplies the item mapping and a
 * CountryRowContent renders each row with onCountrySelected and the two colors. The list is chosen
 * anew on each invocation from the current searchQuery and filteredCountries values.
 */
package app.countrypicker;

import app.lambdas.MutableState;

import composition.ComposableLambda;

import core.Unit;

import functions.ActionInvoker;

import kotlin.jvm.internal.Intrinsics;

import lazylist.ListInterval;
import lazylist.ListScope;

import java.util.List;

public final class CountryLazyListBuilder implements ActionInvoker {
    public final List countries;
    public final MutableState searchQuery;
    public final MutableState filteredCountries;
    public final ActionInvoker onCountrySelected;
    public final long backgroundColor;
    public final long textColor;

    public CountryLazyListBuilder(long backgroundColor, long textColor, MutableState mutableState, MutableState mutableState2, ActionInvoker actionInvoker, List list) {
        this.countries = list;
        this.searchQuery = mutableState;
        this.filteredCountries = mutableState2;
        this.onCountrySelected = actionInvoker;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj) {
        ListScope LazyColumn = (ListScope) obj;
        // The scope is the receiver of the lazy column's content block and must not be null.
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        // An empty query shows all countries, otherwise the filtered ones
        List list = ((String) this.searchQuery.getValue()).length() == 0 ? this.countries : (List) this.filteredCountries.getValue();
        // The interval length equals the chosen list's size; for example, a non-empty query with 2
        // filtered countries adds one interval of 2 rows, and an empty list adds an interval of 0.
        int size = list.size();
        IndexedItemMapper itemMapper = new IndexedItemMapper(ItemTypeLambda.INSTANCE, list);
        CountryRowContent rowContent = new CountryRowContent(list, this.onCountrySelected, this.backgroundColor, this.textColor);
        // Wraps the row renderer as a composable lambda with a fixed key, so each item's content
        // is composed from CountryRowContent.
        ComposableLambda content = new ComposableLambda(-632812321, true, rowContent);
        LazyColumn.intervals.addInterval(size, new ListInterval(null, itemMapper, content));
        return Unit.INSTANCE;
    }
}
