/*
 * Calls the view model's nextStep only when the captured state holds Boolean.TRUE; case 0 also
 * logs the value first.
 */
package account.flow;

import androidx.compose.runtime.MutableState;

public final class ConfirmWhenTrueLambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableState state;
    public final RegistrationViewModel callback;

    public ConfirmWhenTrueLambda(MutableState mutableState, RegistrationViewModel registrationViewModel, int n) {
        this.caseIndex = n;
        this.state = mutableState;
        this.callback = registrationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Boolean b = (Boolean) this.state.getValue();
                j5.ByteOps.log("DATA CHECKED " + b);
                // areEqual accepts null, so a null or false value returns without moving on.
                if (kotlin.jvm.internal.Intrinsics.areEqual(b, Boolean.TRUE)) {
                    this.callback.nextStep();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.state.getValue(), Boolean.TRUE)) {
                    this.callback.nextStep();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
