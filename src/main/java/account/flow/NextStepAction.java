/*
 * Reads stepValid at the moment the button is pressed, so a null or non-Boolean value counts as
 * invalid.
 */
package account.flow;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The next button of a registration step (kind 0 the first step, 1 the date step): a valid step
 * moves the pager on, an invalid one shows the step's field errors.
 */
public final class NextStepAction implements Function0<Unit> {
    public final State stepValid;
    public final RegistrationViewModel viewModel;
    public final int kind;

    public NextStepAction(State stepValid, RegistrationViewModel viewModel, int kind) {
        this.stepValid = stepValid;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (Boolean.TRUE.equals(this.stepValid.getValue())) {
            this.viewModel.nextStep();
        } else if (this.kind == 0) {
            this.viewModel.updateFirstStepErrors();
        } else {
            this.viewModel.updateSecondStepErrors();
        }
        return Unit.INSTANCE;
    }
}
