/*
 * Holds the splash-screen state in a MutableStateFlow that starts at LOADING. It exposes the state
 * read-only through stateFlow, which the splash composable collects to choose where to navigate.
 */
package app.splash;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SplashscreenViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> _isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<SplashLoadingState> state;
    public final StateFlow<SplashLoadingState> stateFlow;

    public SplashscreenViewModel() {
        FlowKt.asStateFlow(this._isLoading);
        this.state = StateFlowKt.MutableStateFlow(SplashLoadingState.LOADING);
        this.stateFlow = FlowKt.asStateFlow(this.state);
    }
}
