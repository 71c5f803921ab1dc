/*
 * Fetches the context information once and emits it into the view model's state; a failure goes to
 * toTreat.
 */
package app.ui3

import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Loads the service's context information into the personal data screen's state.
 */
suspend fun RgpdLoader(viewModel: RgpdViewModel) {
    try {
        // A null first part emits nothing and keeps the current state.
        TicketSdkClient.instance.getServiceContextInformation().first?.let {
            viewModel.state.emit(it)
        }
    } catch (e: Exception) {
        e.toTreat()
    }
}
