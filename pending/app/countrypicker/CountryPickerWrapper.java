/*
 * Re-invokes CharClass.countryPicker as a composable lambda, using the arguments captured at
 * construction. The int passed to invoke is unboxed and then discarded. Instead, the stored
 * changed flags, with bit 1 set, go through MutableStateFactory.updateChangedFlags, and the result
 * is passed on together with the given composer.
 */
package app.countrypicker;

import app.lambdas.Composer;
import app.lambdas.MutableStateFactory;

import core.Unit;

import dialogs.CharClass;

import functions.ActionInvoker;
import functions.Function2;
import functions.NullaryFunction;

import typography.FontSpec;

import ui.Modifier;

import java.util.List;

public final class CountryPickerWrapper implements Function2 {
    public final List countries;
    public final long backgroundColor;
    public final long textColor;
    public final NullaryFunction onBack;
    public final ActionInvoker onCountrySelected;
    public final Modifier modifier;
    public final FontSpec typography;
    /**
     * Flags value supplied at construction; on every invoke it is the basis of the flags handed to
     * countryPicker.
     */
    public final int changed;

    public CountryPickerWrapper(List list, long backgroundColor, long textColor, NullaryFunction onBack, ActionInvoker onCountrySelected, Modifier modifier, FontSpec typography, int changed) {
        this.countries = list;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.onBack = onBack;
        this.onCountrySelected = onCountrySelected;
        this.modifier = modifier;
        this.typography = typography;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Number) obj2).intValue();
        // Example: stored changed 0 becomes 0 | 1 = 1 before updateChangedFlags; if bit 1 is
        // already set, the OR leaves it unchanged.
        int changed = MutableStateFactory.updateChangedFlags(this.changed | 1);
        CharClass.countryPicker(
                countries,
                backgroundColor,
                textColor,
                onBack,
                onCountrySelected,
                modifier,
                typography,
                (Composer) composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
