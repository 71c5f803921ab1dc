package app.card

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

suspend fun AccountViewModel.fetchCardData() {
    // Only the second element of the loaded tariffs pair is published.
    val data = TicketSdkClient.instance.getLoadedTariffs()
    // Wrapped in OneShotValue and posted with postValue, which is usable from background threads.
    liveData.postValue(OneShotValue(data.second))
    loaded = true
}
