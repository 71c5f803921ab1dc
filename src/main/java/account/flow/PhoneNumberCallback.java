/*
 * Turns one phone field edit into a call on the shared debounce handler. The store lambda writes
 * the raw text into phoneNumber. The check lambda validates against the picker's default country
 * code, read when the check runs rather than when the edit happened.
 */
package account.flow;

import androidx.compose.runtime.MutableState;

import app.countrypicker.CountryPickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * The account form's phone field (PaymentCardLambda kind 0): stores each edit, then checks the
 * number in the picker's country once typing pauses (the e-mail field's debounce, EmailChangeHandler).
 */
public final class PhoneNumberCallback implements Function1 {
    public final CountryPickerState state;
    public final AccountFormViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState pendingJob;
    public final int kind;

    public PhoneNumberCallback(CountryPickerState state, AccountFormViewModel viewModel, CoroutineScope scope, MutableState pendingJob, int kind) {
        this.state = state;
        this.viewModel = viewModel;
        this.scope = scope;
        this.pendingJob = pendingJob;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Function1 store = number -> {
            viewModel.phoneNumber.setValue((String) number);
            return Unit.INSTANCE;
        };
        Function1 check = number -> {
            viewModel.checkPhoneNumber((String) number, state.getDefaultCountryCode());
            return Unit.INSTANCE;
        };
        // A new handler is built on every edit, given the same scope and pendingJob each time.
        return new EmailChangeHandler(store, scope, pendingJob, check, 1).invoke(value);
    }
}
