/*
 * Holds the support screen's state. Each public StateFlow is a read-only view, made by
 * asStateFlow, of the MutableStateFlow declared beside it. Writes go through the underscore field,
 * and collectors of the view see them. Two plain string fields sit alongside the flows.
 */
package app.callbacks;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class SupportViewModel extends ViewModel {
    /**
     * Starts at LOADING, so a collector sees the loading state before any content, error or detail
     * value is set.
     */
    public final MutableStateFlow<SupportScreenState> _loadingState = StateFlowKt.MutableStateFlow(SupportScreenState.LOADING);
    public final StateFlow<SupportScreenState> loadingState = FlowKt.asStateFlow(_loadingState);

    /**
     * The content, error and detail flows start null and stay null until a value is written to
     * their mutable field.
     */
    public final MutableStateFlow<ArrayList<JsonObject>> _contentState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<ArrayList<JsonObject>> contentState = FlowKt.asStateFlow(_contentState);

    public final MutableStateFlow<ArrayList<JsonObject>> _errorState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<ArrayList<JsonObject>> errorState = FlowKt.asStateFlow(_errorState);

    public final MutableStateFlow<JsonObject> _detailState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<JsonObject> detailState = FlowKt.asStateFlow(_detailState);

    /**
     * Plain fields, not flows, so changing them notifies no collector.
     */
    public String selectedItem;
    public String currentArticleId;
}
