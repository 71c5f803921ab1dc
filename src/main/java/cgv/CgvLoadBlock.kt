/*
 * A suspend function object run in a coroutine scope. It fetches the service context information,
 * posts the first element of the result wrapped in OneShotValue, and hands any exception to
 * toTreat.
 */
package cgv

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import cgv.ui.CgvViewModel
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the service's context information, whose terms and conditions address the CGV screen
 * shows, into the screen's state.
 */
class CgvLoadBlock(val viewModel: CgvViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // postValue can be called from any thread, unlike setValue.
            viewModel.state.postValue(OneShotValue(TicketSdkClient.instance.getServiceContextInformation().first))
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
