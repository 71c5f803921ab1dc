/*
 * Draws the current country field inside the picker's search area. It looks up the country for the
 * state's current code, reads whether flags and dial codes are enabled, and passes a remembered
 * visibility action as the field's click handler. The action is keyed on the captured visible flag
 * and the visibility state instance.
 */
package app.countrypicker;

import kt.Unit;

import text.TextStyle;

import app.lambdas.MutableState;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import app.lambdas.ComposerConstants;

import app.country.Country;
import app.country.FlagSize;

import app.binding2.BindingAdapters;

import actions.VisibilityAction;

import functions.Function0;
import functions.Function2;

public final class CountrySearchLambda implements Function2 {
    public final EventType $state;
    public final FlagSize $flagSize;
    public final TextStyle $this_CountrySearch;
    public final boolean $visible;
    public final MutableState $visibleState;

    public CountrySearchLambda(EventType cVar, FlagSize flagSize, TextStyle g, boolean z, MutableState u0Var) {
        this.$state = cVar;
        this.$flagSize = flagSize;
        this.$this_CountrySearch = g;
        this.$visible = z;
        this.$visibleState = u0Var;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl skippingComposer;
        // Skips the whole body when the low two bits of the mask are 2 and the composer reports
        // skipping.
        if ((((Integer) obj2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ComposeLocalKey key = ComposeLocals.rootKey;
            // The stored state must be a CountryPickerState at run time, or this cast throws. Its
            // two enabled states must hold non-null Booleans, because their values are unboxed.
            CountryPickerState state = (CountryPickerState) this.$state;
            Country countryByCode = BindingAdapters.countryByCode(state.currentCountryCode());
            boolean booleanValue = (Boolean) state.flagsEnabledState.getValue();
            boolean booleanValue2 = (Boolean) state.dialCodesEnabledState.getValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            boolean visible = this.$visible;
            boolean changedVisible = composerImpl.changedBoolean(visible);
            MutableState visibleState = this.$visibleState;
            boolean changed = changedVisible | composerImpl.changedInstance(visibleState);
            Object rememberedValue = composerImpl.rememberedValue();
            // A new VisibilityAction is remembered when the visible flag or the state instance
            // changes, or when the slot is still empty.
            if (changed || rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new VisibilityAction(visible, visibleState);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 visibilityAction = (Function0) rememberedValue;
            // A null modifier and zero padding are passed, with 0 and 304 in the positions that
            // CountryFieldLambda fills with its stored change and default masks.
            CountryPickerKt.CountryField(countryByCode, this.$flagSize, this.$this_CountrySearch, visibilityAction, null, 0.0F, booleanValue, booleanValue2, composerImpl, 0, 304);
        }
        return Unit.INSTANCE;
    }
}
