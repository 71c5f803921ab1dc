/*
 * Dispatches one field callback by kind against the shared view model. Kinds 0 and 2 cast the
 * value to String and store it, kind 1 checks the identifier, and every other kind, 3 included,
 * checks the password.
 */
package account.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The account form's field callbacks (PaymentCardLambda kind 0): even kinds store the typed text,
 * odd kinds check the field once typing pauses (0/1 identifier, 2/3 password).
 */
public final class FormFieldCallback implements Function1 {
    public final AccountFormViewModel viewModel;
    public final int kind;

    public FormFieldCallback(AccountFormViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.viewModel.identifier.setValue((String) value);
                break;
            case 1:
                this.viewModel.checkIdentifier();
                break;
            case 2:
                this.viewModel.password.setValue((String) value);
                break;
            // Any kind above 2 lands here, so a new kind needs its own case.
            default:
                this.viewModel.checkPassword();
                break;
        }
        return Unit.INSTANCE;
    }
}
