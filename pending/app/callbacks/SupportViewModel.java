package app.callbacks;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

/**
 * Each underscored field is the writable source and the public field beside it is built from it,
 * so observers see only what is written to the matching source.
 */
public final class SupportViewModel extends ViewModel {
    public final MutableStateFlow _loadingState = StateFlowKt.MutableStateFlow(SupportScreenState.LOADING);
    public final StateFlow loadingState = FlowKt.asStateFlow(_loadingState);

    public final MutableStateFlow _contentState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow contentState = FlowKt.asStateFlow(_contentState);

    public final MutableStateFlow _errorState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow errorState = FlowKt.asStateFlow(_errorState);

    public final MutableStateFlow _detailState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow detailState = FlowKt.asStateFlow(_detailState);

    public String selectedItem;
}
