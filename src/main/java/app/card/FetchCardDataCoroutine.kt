package app.card

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

suspend fun AccountViewModel.fetchCardData() {
    // The loaded tariffs (the pair's first element) are published for the login button.
    val data = TicketSdkClient.instance.getLoadedTariffs()
    // Wrapped in OneShotValue and posted with postValue, which is usable from background threads.
    tariffState.postValue(OneShotValue(data.first))
    isLoggedIn = true
}
