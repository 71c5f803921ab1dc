/*
 * Holds the country picker's state and computes its initial country list. The constructor wraps
 * searchQuery (starting empty), the default code and both flags in mutable state, then fills
 * filteredCountries. If limitedCountries is empty, that is every country from
 * BindingAdapters.allCountries(). Otherwise each entry is normalized and sorted into a dial code,
 * a short code or a name and matched against all countries; the union is de-duplicated and sorted
 * by CountryComparator. getDefaultCountryCode reads the state value, so it returns whatever that
 * state currently holds.
 */
package app.countrypicker;

import app.binding2.BindingAdapters;
import app.country.Country;
import app.dispatch3.DispatchFunction;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;
import app.splash.ComposeContentLambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import comparators.CountryComparator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CountryPickerState {
    public static final Companion Companion = new Companion(null);
    public static final Saver previewState = ListSaverKt.listSaver(new ComposeContentLambda(29), new DispatchFunction(10));
    public final List limitedCountries;
    public final boolean flagsEnabled;
    public final boolean dialCodesEnabled;
    public final MutableState searchQuery;
    public final MutableState defaultCountryCode;
    /**
     * The two flags are kept twice: as plain final fields and as mutable state; the state copies
     * start equal to the constructor arguments but only they can change afterwards.
     */
    public final MutableState flagsEnabled$delegate;
    public final MutableState dialCodesEnabled$delegate;
    public final MutableState filteredCountries;

    public CountryPickerState(String defaultCountryCode, List<String> limitedCountries, boolean flagsEnabled, boolean dialCodesEnabled) {
        Intrinsics.checkNotNullParameter(defaultCountryCode, "defaultCountryCode");
        Intrinsics.checkNotNullParameter(limitedCountries, "limitedCountries");
        this.limitedCountries = limitedCountries;
        this.flagsEnabled = flagsEnabled;
        this.dialCodesEnabled = dialCodesEnabled;
        this.searchQuery = MutableStateFactory.mutableState("");
        this.defaultCountryCode = MutableStateFactory.mutableState(defaultCountryCode);
        this.flagsEnabled$delegate = MutableStateFactory.mutableState(flagsEnabled);
        this.dialCodesEnabled$delegate = MutableStateFactory.mutableState(dialCodesEnabled);
        List countries;
        // Entries that mix letters and digits after normalizing, such as "us1", fall into none of
        // the three lists below and are ignored.
        if (!limitedCountries.isEmpty()) {
            // Keep only letters and digits of each entry, lower-cased
            ArrayList<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(limitedCountries, 10));
            for (String entry : limitedCountries) {
                Intrinsics.checkNotNullParameter(entry, "<this>");
                // Examples: "+1 " becomes "1", "U.S." becomes "us", and "New Zealand" becomes
                // "newzealand", since spaces and punctuation are dropped before lower-casing.
                String lowerCase = StringsKt.trim((CharSequence) new Regex("[^a-zA-Z0-9]").replace(entry, "")).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                normalized.add(lowerCase);
            }
            // Digits only: dial codes
            ArrayList<String> dialCodes = new ArrayList<>();
            // An entry counts as a dial code only if every character is a digit; the labelled
            // continue skips to the next entry at the first non-digit.
            digitsOnly:
            for (String str : normalized) {
                for (int i = 0; i < str.length(); i++) {
                    if (!Character.isDigit(str.charAt(i))) {
                        continue digitsOnly;
                    }
                }
                dialCodes.add(str);
            }
            // Letters only, at most two characters: country codes
            ArrayList<String> countryCodes = new ArrayList<>();
            shortLetters:
            for (String str : normalized) {
                for (int i = 0; i < str.length(); i++) {
                    if (!Character.isLetter(str.charAt(i))) {
                        continue shortLetters;
                    }
                }
                // Letter-only entries are split by length: "de" becomes a country code here, while
                // "germany" goes to the names list below.
                if (str.length() <= 2) {
                    countryCodes.add(str);
                }
            }
            // Letters only, longer than two characters: country names
            ArrayList<String> countryNames = new ArrayList<>();
            longLetters:
            for (String str : normalized) {
                for (int i = 0; i < str.length(); i++) {
                    if (!Character.isLetter(str.charAt(i))) {
                        continue longLetters;
                    }
                }
                if (str.length() > 2) {
                    countryNames.add(str);
                }
            }
            ArrayList byDialCode = new ArrayList<>();
            for (String dialCode : dialCodes) {
                Iterable all = BindingAdapters.allCountries();
                ArrayList matches = new ArrayList<>();
                for (Object item : all) {
                    // The dial-code test is a substring search in phoneNoCode, so a short code
                    // such as "1" matches every country whose phoneNoCode contains that digit
                    // anywhere.
                    if (StringsKt.contains(((Country) item).phoneNoCode, dialCode, false)) {
                        matches.add(item);
                    }
                }
                CollectionsKt.addAll(byDialCode, matches);
            }
            ArrayList byCode = new ArrayList<>();
            for (String countryCode : countryCodes) {
                Iterable all = BindingAdapters.allCountries();
                ArrayList matches = new ArrayList<>();
                for (Object item : all) {
                    String code = ((Country) item).code.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(code, "toLowerCase(...)");
                    // Codes must match exactly once both sides are lower-cased, so "us" matches
                    // only countries whose code lower-cases to "us".
                    if (code.equals(countryCode)) {
                        matches.add(item);
                    }
                }
                CollectionsKt.addAll(byCode, matches);
            }
            List byDialCodeOrCode = CollectionsKt.plus(byDialCode, byCode);
            ArrayList byName = new ArrayList<>();
            for (String countryName : countryNames) {
                Iterable all = BindingAdapters.allCountries();
                ArrayList matches = new ArrayList<>();
                for (Object item : all) {
                    String name = ((Country) item).name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                    // Names match by substring, so "land" selects every country whose lower-cased
                    // name contains "land".
                    if (StringsKt.contains(name, countryName, false)) {
                        matches.add(item);
                    }
                }
                CollectionsKt.addAll(byName, matches);
            }
            // Dial-code and code matches come first, then name matches, and distinct keeps one
            // copy of a country found by several entries. Example: "de" and "germ" both finding
            // the same country leaves it once. Sorting then makes the final order follow
            // CountryComparator, not the order of the entries.
            countries = CollectionsKt.sortedWith(CollectionsKt.distinct(CollectionsKt.plus(byDialCodeOrCode, byName)), new CountryComparator());
        } else {
            // With no limits the full list is used as returned, without filtering or the sort
            // applied above.
            countries = BindingAdapters.allCountries();
        }
        this.filteredCountries = MutableStateFactory.mutableState(countries);
    }

    public final String getDefaultCountryCode() {
        return (String) this.defaultCountryCode.getValue();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
