package app.tariff.ui3

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The ticket screen's load of the tariffs loaded on the card: posts them to [TicketViewModel.tariffs]
 * (an empty list when the SDK fails) and ends the loading state once no load is left in flight.
 */
class LoadTariffsCoroutine(private val viewModel: TicketViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.tariffs.postValue(TicketSdkClient.instance.getLoadedTariffs().first.toList())
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            viewModel.tariffsLoading = false
            if (!viewModel.inUseLoading) viewModel.loading.postValue(OneShotValue(false))
        }
    }
}
