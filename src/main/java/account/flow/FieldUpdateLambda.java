/*
 * Passes one-argument updates from the registration form to the view model. Cases 0, 2, 4, 7 and 8
 * write the argument into email, password, firstName, termsAccepted and lastName. Cases 1 and 3
 * rerun the first step's error check, and cases 5, 6 and any higher value rerun the second step's
 * check. The check cases ignore their argument.
 */
package account.flow;

public final class FieldUpdateLambda implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final RegistrationViewModel viewModel;

    public FieldUpdateLambda(RegistrationViewModel registrationViewModel, int n) {
        this.caseIndex = n;
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0: {
                String email = (String) object;
                this.viewModel.email.setValue(email);
                break;
            }
            case 1:
                this.viewModel.updateFirstStepErrors();
                break;
            case 2: {
                String password = (String) object;
                this.viewModel.password.setValue(password);
                break;
            }
            case 3:
                this.viewModel.updateFirstStepErrors();
                break;
            case 4: {
                String firstName = (String) object;
                this.viewModel.firstName.setValue(firstName);
                break;
            }
            case 5:
                this.viewModel.updateSecondStepErrors();
                break;
            case 6:
                this.viewModel.updateSecondStepErrors();
                break;
            case 7: {
                // The argument is cast to Boolean, so this case needs a Boolean or null.
                Boolean bl = (Boolean) object;
                this.viewModel.termsAccepted.setValue(bl);
                break;
            }
            case 8: {
                String lastnameValue = (String) object;
                this.viewModel.lastName.setValue(lastnameValue);
                break;
            }
            default:
                this.viewModel.updateSecondStepErrors();
                break;
        }
        // Every case returns Unit, whatever it did.
        return kotlin.Unit.INSTANCE;
    }
}
