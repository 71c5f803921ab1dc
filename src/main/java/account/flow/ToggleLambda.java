/*
 * Flips or clears a Boolean state when called: cases 0 and 1 invert the current value, and any
 * other case sets it to false.
 */
package account.flow;

import androidx.compose.runtime.MutableState;

public final class ToggleLambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableState state;

    public ToggleLambda(MutableState mutableState, int n) {
        this.caseIndex = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                MutableState mutableState = this.state;
                // The state must hold a non-null Boolean, since a null would make the cast and
                // unboxing throw here.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                break;
            }
            case 1: {
                MutableState mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                break;
            }
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
