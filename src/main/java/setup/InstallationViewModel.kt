/*
 * Bridges the current installation steps to the older screen. run starts the service check on a
 * background dispatcher, and the steps post events into the shared steps model. The collector
 * started in init turns each event into a one-shot state on installationEvent.
 */
package setup

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.installation.screen.CheckServiceContinuation
import app.oneshot.OneShotValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The older installation screen's view model: the current screen's installation steps
 * (CheckServiceContinuation, InstallServiceContinuation) post their events into [steps]; each one
 * reaches the screen once, as an InstallationState.
 */
class InstallationViewModel : ViewModel() {
    /**
     * The same instance is handed to CheckServiceContinuation in run, which posts its events here.
     */
    val steps = app.installation.screen.InstallationViewModel()

    private val events = MutableLiveData<OneShotValue<InstallationState>>()
    val installationEvent: LiveData<OneShotValue<InstallationState>> = events

    init {
        viewModelScope.launch {
            // Events with no state, such as LOADING, are dropped; viewModelScope runs on the main
            // thread, so the value can be set directly.
            steps.state.collect { event -> InstallationState.of(event)?.let { events.value = OneShotValue(it) } }
        }
    }

    /** Checks the service and installs it when it is neither installed nor blocked. */
    fun run(context: Context) {
        // The check runs off the main thread, while the collector above still delivers its results
        // on the main thread.
        viewModelScope.launch(Dispatchers.Default) { CheckServiceContinuation(steps, context).invoke(this) }
    }
}
