package account.flow;

import X.o0_2;

/**
 * Moves to the next step only when the state holds TRUE; false or null stays on the page. Index 0
 * also logs the value.
 */
public final class ConfirmWhenTrueLambda implements ge.a_2 {
    public final int caseIndex;
    public final o0_2 state;
    public final RegistrationViewModel callback;

    public ConfirmWhenTrueLambda(o0_2 mutableState, RegistrationViewModel registrationViewModel, int n) {
        this.caseIndex = n;
        this.state = mutableState;
        this.callback = registrationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Boolean b = (Boolean) this.state.getValue();
                j5.a_2.B("DATA CHECKED " + b);
                // The comparison goes through an equality helper, so a null state value is treated
                // as not checked.
                if (he.m_2.b(b, Boolean.TRUE)) {
                    this.callback.nextStep();
                }
                return Rd.F_2.a;
            }
            default:
                if (he.m_2.b(this.state.getValue(), Boolean.TRUE)) {
                    this.callback.nextStep();
                }
                return Rd.F_2.a;
        }
    }
}
