package account.flow;

import Z0.L_2;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * Each index clears one field; index 1 instead resets the page index to 0.
 */
public final class ResetFieldsLambda implements ge.a_2 {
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
                this.viewModel.email.k("");
                break;
            case 1: {
                RegistrationViewModel registrationViewModel = this.viewModel;
                try {
                    // The page reset is wrapped, so a failure is passed on for handling instead of
                    // ending the click.
                    registrationViewModel.pageIndex.j(null, 0);
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
                return Rd.F_2.a;
            }
            case 2:
                this.viewModel.lastNameValue.k("");
                break;
            case 3:
                this.viewModel.firstNameValue.k("");
                break;
            default: {
                RegistrationViewModel registrationViewModel = this.viewModel;
                registrationViewModel.dateOfBirth.k("");
                // The field is reset to a value with empty text and a selection of 0.
                registrationViewModel.nifField.k(new L_2("", 0L, null, 6, null));
                break;
            }
        }
        return Rd.F_2.a;
    }
}
