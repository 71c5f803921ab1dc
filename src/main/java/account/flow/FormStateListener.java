/*
 * Recomputes a registration step's validity each time one of the step's source LiveData changes,
 * and writes the result into a mediator. Cases 0 to 5 first clear the error flag of the field that
 * changed; case 6 clears nothing. Cases 0 to 2 run the first-step check, 3 to 6 run the
 * second-step check, and 7 and above require both checks. The incoming value is only cast, and
 * every decision is read back from view-model state.
 */
package account.flow;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FormStateListener implements Function1 {
    /**
     * Selects which error flag is cleared and which check runs; any value above 7 falls through to
     * the combined check.
     */
    public final int caseIndex;

    public final RegistrationViewModel viewModel;
    public final MediatorLiveData mediator;

    public FormStateListener(RegistrationViewModel viewModel, MediatorLiveData mediator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.mediator = mediator;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                String email = (String) value;
                RegistrationViewModel vm1 = this.viewModel;
                vm1.firstStepError.setValue(Boolean.FALSE);
                // An email change also clears the stored pending job, not only the error flag.
                vm1.pendingJob.setValue(null);
                Boolean isValid1 = vm1.isFirstStepValid();
                this.mediator.setValue(isValid1);
                break;
            case 1:
                String emailError = (String) value;
                RegistrationViewModel vm2 = this.viewModel;
                vm2.emailMissing.setValue(Boolean.FALSE);
                Boolean isValid2 = vm2.isFirstStepValid();
                this.mediator.setValue(isValid2);
                break;
            case 2:
                String passwordStatus = (String) value;
                RegistrationViewModel vm3 = this.viewModel;
                vm3.passwordError.setValue(Boolean.FALSE);
                Boolean isValid3 = vm3.isFirstStepValid();
                this.mediator.setValue(isValid3);
                break;
            case 3:
                String firstName = (String) value;
                RegistrationViewModel vm4 = this.viewModel;
                vm4.firstNameError.setValue(Boolean.FALSE);
                Boolean isValid4 = vm4.isSecondStepValid();
                this.mediator.setValue(isValid4);
                break;
            case 4:
                String lastName = (String) value;
                RegistrationViewModel vm5 = this.viewModel;
                vm5.lastNameError.setValue(Boolean.FALSE);
                Boolean isValid5 = vm5.isSecondStepValid();
                this.mediator.setValue(isValid5);
                break;
            case 5:
                String yearOfBirth = (String) value;
                RegistrationViewModel vm6 = this.viewModel;
                vm6.birthYearError.setValue(Boolean.FALSE);
                Boolean isValid6 = vm6.isSecondStepValid();
                this.mediator.setValue(isValid6);
                break;
            case 6:
                // A terms change clears no error flag; it only runs the second-step check again.
                Boolean birthYearError = (Boolean) value;
                Boolean isSecondValid = this.viewModel.isSecondStepValid();
                this.mediator.setValue(isSecondValid);
                break;
            case 7:
                Boolean termsAccepted = (Boolean) value;
                RegistrationViewModel vm7 = this.viewModel;
                // Both steps are evaluated again from view-model state; for example, a valid first
                // step with terms unchecked gives false.
                Boolean isAllValid = vm7.isFirstStepValid() && vm7.isSecondStepValid();
                this.mediator.setValue(isAllValid);
                break;
            default:
                Boolean passwordValue = (Boolean) value;
                RegistrationViewModel vm8 = this.viewModel;
                Boolean isAllValidFinal = vm8.isFirstStepValid() && vm8.isSecondStepValid();
                this.mediator.setValue(isAllValidFinal);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the same arguments with the first two swapped; the view-model constructor uses this
     * order for cases 6 to 8.
     */
    public FormStateListener(MediatorLiveData mediator, RegistrationViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mediator = mediator;
        this.viewModel = viewModel;
    }
}
