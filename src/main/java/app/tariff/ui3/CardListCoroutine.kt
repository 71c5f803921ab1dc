/*
 * Loads tariffs from the SDK singleton, clears the view model's guard, then posts the tariffs and
 * loading=false.
 */
package app.tariff.ui3

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

suspend fun cardListCoroutine(viewModel: TicketViewModel) {
    val response = TicketSdkClient.instance.getLoadedTariffs()

    // Ends the guard that loadTariffs set.
    viewModel.tariffsLoading = false
    // The first element of the pair is copied into an ArrayList, and the second passes through
    // unchanged.
    viewModel.tariffs.postValue(
        OneShotValue(Pair(response.first.toCollection(ArrayList()), response.second)))
    viewModel.loading.postValue(OneShotValue(false))
}
