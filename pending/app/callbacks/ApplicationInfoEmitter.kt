package app.callbacks

import app.ticketing2.TicketSdkClient

class ApplicationInfoEmitter(private val viewModel: UiStateViewModel) {
    suspend operator fun invoke() {
        val ticketSdkClient = TicketSdkClient.getInstance()
        // Only the second element of the returned pair is used; when it is null nothing is
        // emitted.
        val ai = ticketSdkClient.getApplicationInformation().second
        ai?.let {
            viewModel.mutableState.emit(it)
        }
    }
}
