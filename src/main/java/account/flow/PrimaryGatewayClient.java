package account.flow;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.lifecycle.LiveData;

import app.callbacks.CallbackBridges;
import app.countrypicker.CountryPickerState;

import eu.zensarel.nfcniceticket.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The first registration step's card content (FirstStepScreen): e-mail, its confirmation and the
 * password, each showing the view model's value and error; typing stores the value and a pause
 * checks the step's fields.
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
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            RegistrationViewModel viewModel = this.viewModel;
            Function1 setConfirmation = (Function1) value -> {
                viewModel.emailConfirmation.setValue((String) value);
                return Unit.INSTANCE;
            };
            field(R.string.login_email_hint, viewModel.email, viewModel.firstStepError, R.string.error_email_not_valid,
                    null, new FieldUpdateLambda(viewModel, 0), new FieldUpdateLambda(viewModel, 1), composer);
            field(R.string.email_confirmation, viewModel.emailConfirmation, viewModel.emailMissing, R.string.error_email_confirmation,
                    null, setConfirmation, new FieldUpdateLambda(viewModel, 1), composer);
            field(R.string.login_password_hint, viewModel.password, viewModel.passwordError, R.string.error_password_not_valid,
                    new PasswordVisualTransformation('\u2022'), new FieldUpdateLambda(viewModel, 2), new FieldUpdateLambda(viewModel, 3), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** One text field: no trailing icon; the e-mail keyboard unless a transformation is given. */
    public static void field(int label, LiveData value, LiveData error, int errorText, VisualTransformation transformation,
            Function1 onValueChanged, Function1 onPause, Composer composer) {
        String text = (String) CallbackBridges.observeAsState(value, composer, 0).getValue();
        boolean isError = Boolean.TRUE.equals(CallbackBridges.observeAsState(error, composer, 0).getValue());
        Function0 noIconAction = () -> Unit.INSTANCE;
        // Bit 0x40 of the defaults takes no transformation, bit 0x200 the default keyboard.
        TextFieldComponents.renderTextField(StringResources_androidKt.stringResource(label, composer, 0), text == null ? "" : text, isError,
                StringResources_androidKt.stringResource(errorText, composer, 0), null, transformation, onValueChanged, onPause,
                transformation == null ? null : androidx.compose.foundation.text.KeyboardOptions.Companion.getDefault(), noIconAction,
                composer, 0, 0, transformation == null ? 0x240 : 0);
    }
}
