/*
 * Holds the current installation step as a state flow, starting at `LOADING`. `loadStep` replaces
 * the value by enum index, and observers read the read-only view.
 */
package app.installation.screen;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

public final class InstallationViewModel extends ViewModel {

    /**
     * Writable source. Only this class assigns it.
     */
    public final MutableStateFlow<InstallationEvent> mutableState;
    /**
     * Read-only view of `mutableState` for observers.
     */
    public final StateFlow<InstallationEvent> state;

    public InstallationViewModel() {
        MutableStateFlow<InstallationEvent> stateFlow = StateFlowKt.MutableStateFlow(InstallationEvent.LOADING);
        this.mutableState = stateFlow;
        this.state = FlowKt.asStateFlow(stateFlow);
    }

    /** Moves the installation to the step of the given index (its InstallationEvent). */
    public final void loadStep(int index) {
        // The index must be within `0..values().length-1`, or an `ArrayIndexOutOfBoundsException`
        // is thrown. Setting the step already held emits nothing, because a `StateFlow` drops
        // equal values.
        mutableState.setValue(InstallationEvent.values()[index]);
    }
}
