/*
 * Holds every argument of one CountryPickerKt.CountryField call and, when invoked with a composer,
 * repeats that call with the same stored values. The second invoke argument is never read; only
 * the stored change and default masks travel with the call.
 */
package app.countrypicker;

import kt.Unit;

import text.TextStyle;

import app.lambdas.Composer;
import app.lambdas.MutableStateFactory;

import app.country.Country;
import app.country.FlagSize;

import functions.Function0;
import functions.Function2;

import modifier.Modifier;

public final class CountryFieldLambda implements Function2 {
    public final Country $country;
    public final FlagSize $flagSize;
    public final TextStyle $this_CountryField;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final float $padding;
    public final boolean $flagsEnabled;
    public final boolean $dialCodesEnabled;
    public final int $$changed;
    public final int $$default;

    public CountryFieldLambda(Country cVar, FlagSize flagSize, TextStyle g, Function0 function0, Modifier modifier, float padding, boolean z, boolean z2, int i, int i2) {
        this.$country = cVar;
        this.$flagSize = flagSize;
        this.$this_CountryField = g;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$padding = padding;
        this.$flagsEnabled = z;
        this.$dialCodesEnabled = z2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored change mask has its lowest bit forced on before updateChangedFlags, so a
        // stored 0 becomes 1 and a stored 6 becomes 7. The default mask is passed through
        // unchanged.
        int changedFlags = MutableStateFactory.updateChangedFlags(this.$$changed | 1);
        CountryPickerKt.CountryField(this.$country, this.$flagSize, this.$this_CountryField, this.$onClick, this.$modifier, this.$padding, this.$flagsEnabled, this.$dialCodesEnabled, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
