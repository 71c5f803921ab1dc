package app.installation.screen;

import flow.MutableStateFlow;
import flow.MutableStateFlowFactory;
import flow.StateFlow;
import flow.StateFlowConverter;

import androidx.lifecycle.ViewModel;

/**
 * Exposes installation state as a read-only flow, backed by a mutable flow that starts at LOADING.
 */
public final class InstallationViewModel extends ViewModel {

    public final MutableStateFlow mutableState;
    public final StateFlow state;

    public InstallationViewModel() {
        MutableStateFlow stateFlow = MutableStateFlowFactory.create(InstallationEvent.LOADING);
        this.mutableState = stateFlow;
        // Collectors read from state, while writes go only through mutableState.
        this.state = StateFlowConverter.asStateFlow(stateFlow);
    }
}
