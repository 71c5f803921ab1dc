/*
 * Starts a service-context load on the IO dispatcher and hands the result to the screen through a
 * LiveData of one-shot values. Each loadServiceContext call starts another coroutine in
 * viewModelScope.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShotValue
import app.sync.ConsentViewModel
import app.sync.fetchState
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The older about screen's state, over the current about screen's ConsentViewModel: its
 * service-context read (fetchState into detail), posted once per load.
 */
class AboutViewModel : ViewModel() {
    /**
     * Created directly, not through a ViewModelProvider, so it belongs to this view model alone.
     */
    private val consent = ConsentViewModel()

    val serviceContextEvent = MutableLiveData<OneShotValue<ServiceContextInformation>>()

    /** Reads the service context off the main thread; nothing is posted while it is missing. */
    fun loadServiceContext() {
        viewModelScope.launch(Dispatchers.IO) {
            // Once fetchState returns, detail is read. A non-null value is posted with postValue,
            // because setValue needs the main thread.
            fetchState(consent)
            (consent.detail.value as ServiceContextInformation?)?.let { serviceContextEvent.postValue(OneShotValue(it)) }
        }
    }
}
