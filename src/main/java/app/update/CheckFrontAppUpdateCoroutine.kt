/*
 * Asks the shared TicketSdkClient whether the front app must update, and maps the answer onto the
 * update view model's state flow.
 */
package app.update

import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult
import eu.zensarel.sdkticketing.library.extensions.toTreat

suspend fun checkFrontAppUpdate(data: UpdateApplicationViewModel){
    val updateState = data.state
    try {
        TicketSdkClient.instance.checkFrontAppUpdates().let {
            when(it){
                // Only FRONT_UPDATE_IS_NEEDED forces an update, and every other result emits
                // NO_UPDATE_REQUIRED.
                CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED -> updateState.emit(UpdateApplicationState.FORCE_UPDATE)
                else -> updateState.emit(UpdateApplicationState.NO_UPDATE_REQUIRED)
            }
        }
    }catch (e: Exception){
        // A failed check emits no state.
        e.toTreat()
    }
}
