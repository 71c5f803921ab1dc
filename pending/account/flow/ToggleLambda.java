package account.flow;

import X.o0_2;

/**
 * Indexes 0 and 1 flip a boolean state, so its value must never be null; any other index sets it
 * to false.
 */
public final class ToggleLambda implements ge.a_2 {
    public final int caseIndex;
    public final o0_2 state;

    public ToggleLambda(o0_2 mutableState, int n) {
        this.caseIndex = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                o0_2 mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                break;
            }
            case 1: {
                o0_2 mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                break;
            }
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Rd.F_2.a;
    }
}
