/*
 * Composable card content for the first registration step. invoke forwards its three Compose
 * arguments unchanged to a kind 0 PaymentCardLambda built from this object's view model, country
 * state and activity. field draws one labelled text field bound to a LiveData value and its error
 * flag.
 */
package account.flow;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.lifecycle.LiveData;

import app.callbacks.CallbackBridges;
import app.countrypicker.CountryPickerState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The first registration step's card content (FirstStepScreen): the account form of
 * PaymentCardLambda kind 0 (e-mail, phone number in the picker's country, password, the personal
 * data link) over the registration's own fields, which RegistrationViewModel holds as that form.
 */
public final class PrimaryGatewayClient implements Function3 {
    public final RegistrationViewModel viewModel;
    public final CountryPickerState countryState;
    public final Activity activity;
    public final int kind;

    public PrimaryGatewayClient(RegistrationViewModel viewModel, CountryPickerState countryState, Activity activity, int kind) {
        this.viewModel = viewModel;
        this.countryState = countryState;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // The lambda is built fresh on every call and always with kind 0, whatever kind this
        // object holds.
        return new PaymentCardLambda(viewModel, countryState, activity, 0).invoke(scope, composerArg, changedArg);
    }

    /** One text field: no trailing icon; the e-mail keyboard unless a transformation is given. */
    public static void field(int label, LiveData value, LiveData error, int errorText, VisualTransformation transformation,
            Function1 onValueChanged, Function1 onPause, Composer composer) {
        // A null value is drawn as an empty string, and only a stored TRUE shows the error, so
        // null counts as no error.
        String text = (String) CallbackBridges.observeAsState(value, composer, 0).getValue();
        boolean isError = Boolean.TRUE.equals(CallbackBridges.observeAsState(error, composer, 0).getValue());
        // Does nothing when tapped; the error text below is resolved on every call, even when
        // isError is false.
        Function0 noIconAction = () -> Unit.INSTANCE;
        // Bit 0x40 of the defaults takes no transformation, bit 0x200 the default keyboard.
        TextFieldComponents.renderTextField(StringResources_androidKt.stringResource(label, composer, 0), text == null ? "" : text, isError,
                StringResources_androidKt.stringResource(errorText, composer, 0), null, transformation, onValueChanged, onPause,
                transformation == null ? null : androidx.compose.foundation.text.KeyboardOptions.Companion.getDefault(), noIconAction,
                composer, 0, 0, transformation == null ? 0x240 : 0);
    }
}
