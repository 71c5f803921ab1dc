/*
 * Holds the consent screen's state as three StateFlows, each a read-only view from asStateFlow
 * over a MutableStateFlow: step starting at 0, title starting at R.string.menu_home, and detail
 * starting at null. setStep and setTitleRes change state only by launching coroutines in
 * viewModelScope.
 */
package app.sync;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class ConsentViewModel extends ViewModel {
    public final MutableStateFlow mutableStep;
    public final StateFlow step;
    public final MutableStateFlow mutableTitle;
    public final StateFlow title;
    public final MutableStateFlow mutableDetail;
    public final StateFlow detail;

    public ConsentViewModel() {
        MutableStateFlow stepFlow = StateFlowKt.MutableStateFlow(0);
        this.mutableStep = stepFlow;
        this.step = FlowKt.asStateFlow(stepFlow);
        MutableStateFlow titleFlow = StateFlowKt.MutableStateFlow(Integer.valueOf(R.string.menu_home));
        this.mutableTitle = titleFlow;
        this.title = FlowKt.asStateFlow(titleFlow);
        MutableStateFlow detailFlow = StateFlowKt.MutableStateFlow(null);
        this.mutableDetail = detailFlow;
        this.detail = FlowKt.asStateFlow(detailFlow);
    }

    /**
     * launch returns at once and the coroutine runs on the default dispatcher, so title may still
     * hold its old value when this returns. If viewModelScope is already cancelled the coroutine
     * does not run, and a launch that throws is passed to toTreat.
     */
    public final void setTitleRes(int i) {
        ConsentViewModel consentViewModel = this;
        int intValue = i;
        try {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new EmitIntCoroutine(intValue, consentViewModel, null));
            return;
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return;
        }
    }

    /**
     * Follows the same asynchronous pattern, handing i to a ShowErrorCoroutine. ConsentAction
     * calls this before setTitleRes, but the two coroutines are independent, so this code does not
     * fix which one finishes first.
     */
    public final void setStep(int i) {
        ConsentViewModel consentViewModel = this;
        int intValue = i;
        try {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ShowErrorCoroutine(intValue, consentViewModel, null));
            return;
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return;
        }
    }
}
