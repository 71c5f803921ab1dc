/*
 * Captures the arguments of one CountryPickerKt.CountryPicker call and, when invoked with a
 * composer, makes that call again with the same values and a freshly computed change mask. The
 * second invoke argument is not read.
 */
package app.countrypicker;

import kt.Unit;

import textinput.TextFieldStyle;
import textinput.TextFieldLayoutSpec;

import material.TextFieldColors;

import text.TextStyle;

import app.lambdas.Composer;
import app.lambdas.MutableStateFactory;

import graphics.Shape;

import app.country.FlagSize;

import input.KeyboardController;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import modifier.Modifier;

public final class CountryPickerLambda implements Function2 {
    public final EventType $this_CountryPicker;
    public final String $value;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final Shape $shape;
    public final Function3 $leadingIcon;
    public final TextFieldColors $textFieldColors;
    public final long $backgroundColor;
    public final long $borderColor;
    public final KeyboardController $visualTransformation;
    public final FlagSize $flagSize;
    public final TextStyle $textStyle;
    public final boolean $enabled;
    public final TextFieldStyle $visibleField;
    public final TextFieldLayoutSpec $verticalArrangement;
    public final Function2 $placeholder;

    public CountryPickerLambda(EventType cVar, String value, Modifier modifier, Function1 function1, boolean z, Shape h1Var, Function3 function3, TextFieldColors t0Var, long j, long j2, KeyboardController keyboardController, FlagSize flagSize, TextStyle i1Var, boolean enabled, TextFieldStyle u0Var, TextFieldLayoutSpec tVar, Function2 function2, int i) {
        this.$this_CountryPicker = cVar;
        this.$value = value;
        this.$modifier = modifier;
        this.$onValueChange = function1;
        this.$readOnly = z;
        this.$shape = h1Var;
        this.$leadingIcon = function3;
        this.$textFieldColors = t0Var;
        this.$backgroundColor = j;
        this.$borderColor = j2;
        this.$visualTransformation = keyboardController;
        this.$flagSize = flagSize;
        this.$textStyle = i1Var;
        this.$enabled = enabled;
        this.$visibleField = u0Var;
        this.$verticalArrangement = tVar;
        this.$placeholder = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The change mask is always derived from the constant 385, so every call through this
        // object carries the same mask regardless of how the object was created.
        int changedFlags = MutableStateFactory.updateChangedFlags(385);
        // The arguments follow the field order, with the composer and mask appended last.
        // Reordering them would silently swap values of the same type, for example the two long
        // colours or the readOnly and enabled booleans.
        CountryPickerKt.CountryPicker(this.$this_CountryPicker, this.$value, this.$modifier, this.$onValueChange, this.$readOnly, this.$shape, this.$leadingIcon, this.$textFieldColors, this.$backgroundColor, this.$borderColor, this.$visualTransformation, this.$flagSize, this.$textStyle, this.$enabled, this.$visibleField, this.$verticalArrangement, this.$placeholder, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
