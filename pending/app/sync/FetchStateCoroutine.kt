package app.sync

import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.library.extensions.toTreat

suspend fun fetchState(owner: ConsentViewModel){
    // A failure in the fetch or emit is passed to toTreat rather than thrown to the caller.
    try {
        owner.serviceContextInformation.emit(TicketSdkClient.instance.getServiceContextInformation())
    }catch (e: Exception){
        e.toTreat()
    }
}
