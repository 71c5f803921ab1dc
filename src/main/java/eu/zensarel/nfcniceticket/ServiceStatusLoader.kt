/*
 * Runs NfcNiceTicketApplication.checkServiceInstalled from a coroutine and passes any exception to
 * toTreat.
 */
package eu.zensarel.nfcniceticket

import eu.zensarel.sdkticketing.library.extensions.toTreat

class ServiceStatusLoader {
    suspend fun load(){
        try {
            NfcNiceTicketApplication.checkServiceInstalled()
        }catch (e:Exception){
            e.toTreat()
        }
    }
}
