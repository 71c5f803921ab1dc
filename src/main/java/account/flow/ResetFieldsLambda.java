/*
 * Clears parts of the registration view model when called with no argument. Cases 0, 2 and 3 empty
 * email, lastName and firstName. Case 1 sets mutableCurrentIndex back to 0. Any higher case clears
 * both birthYear and emailField.
 */
package account.flow;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class ResetFieldsLambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final RegistrationViewModel viewModel;

    public ResetFieldsLambda(RegistrationViewModel registrationViewModel, int n) {
        this.caseIndex = n;
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.email.setValue("");
                break;
            case 1: {
                RegistrationViewModel registrationViewModel = this.viewModel;
                try {
                    // If setting the index throws, the exception goes to toTreat and the call
                    // still returns Unit.
                    registrationViewModel.mutableCurrentIndex.setValue(0);
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2:
                this.viewModel.lastName.setValue("");
                break;
            case 3:
                this.viewModel.firstName.setValue("");
                break;
            default: {
                RegistrationViewModel registrationViewModel = this.viewModel;
                registrationViewModel.birthYear.setValue("");
                // emailField holds a TextFieldComponent value, not a plain string, so it is reset
                // with a value built from the empty string.
                registrationViewModel.emailField.setValue(material.TextFieldComponent.value(""));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
