/*
 * Fetches the in-use tariff from the SDK singleton and posts it. It then clears inUseLoading and
 * posts loading=false.
 */
package app.tariff.ui3

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

suspend fun cardSubmitCoroutine(viewModel: TicketViewModel) {
    viewModel.inUseTariffs.postValue(OneShotValue(TicketSdkClient.instance.getInUseTariff()))
        viewModel.inUseLoading = false
        viewModel.loading.postValue(OneShotValue(false))
}
