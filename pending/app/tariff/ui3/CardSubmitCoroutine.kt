package app.tariff.ui3

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

suspend fun cardSubmitCoroutine(viewModel: TicketViewModel) {
    // Publishes the tariff before clearing the loading flags, so observers never see loading end
    // with no tariff.
    viewModel.inUseTariff.l(OneShotValue(TicketSdkClient.instance.getInUseTariff()))
        viewModel.loadingTariffs = false
        viewModel.loading.l(OneShotValue(false))
}
