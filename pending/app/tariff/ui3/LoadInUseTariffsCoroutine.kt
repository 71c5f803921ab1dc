package app.tariff.ui3

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The ticket screen's load of the tariff in use: keeps it in [TicketViewModel.originalInUseTariffs],
 * posts it to [TicketViewModel.inUseTariffs] and re-posts the loaded tariffs so the list shows it.
 */
class LoadInUseTariffsCoroutine(private val viewModel: TicketViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val inUse = TicketSdkClient.instance.getInUseTariff().first
            viewModel.originalInUseTariffs = if (inUse != null) arrayListOf(inUse) else arrayListOf()
            viewModel.inUseTariffs.postValue(viewModel.originalInUseTariffs)
            viewModel.tariffs.value?.let { viewModel.tariffs.postValue(it) }
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            viewModel.inUseLoading = false
            if (!viewModel.tariffsLoading) viewModel.loading.postValue(OneShotValue(false))
        }
    }
}
