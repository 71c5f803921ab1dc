package app.splash;

import androidx.lifecycle.ViewModel;

import flow.MutableStateFlow;
import flow.MutableStateFlowFactory;
import flow.StateFlow;
import flow.StateFlowConverter;

public final class SplashscreenViewModel extends ViewModel {
    /**
     * Loading flag, which starts out false.
     */
    public final MutableStateFlow _isLoading = MutableStateFlowFactory.create(Boolean.FALSE);
    public final MutableStateFlow state;
    public final StateFlow stateFlow;

    public SplashscreenViewModel() {
        // The result of this conversion is discarded; only state is exposed, through stateFlow.
        StateFlowConverter.convert(this._isLoading);
        // The screen starts in the LOADING state until something updates it.
        this.state = MutableStateFlowFactory.create(LottieListener.LOADING);
        this.stateFlow = StateFlowConverter.convert(this.state);
    }
}
