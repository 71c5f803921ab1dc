package app.callbacks

import app.ticketing2.TicketSdkClient

class ApplicationInfoEmitter(private val viewModel: UiStateViewModel) {
    suspend operator fun invoke() {
        val ticketSdkClient = TicketSdkClient.getInstance()
        // Only the first element of the returned pair is used; when it is null nothing is
        // emitted.
        val ai = ticketSdkClient.getApplicationInformation().first
        ai?.let {
            viewModel.mutableState.emit(it)
        }
    }
}
