/*
 * After a 500 ms pause, asks AppLogger whether the application instance has internet and publishes
 * the connected event on ConnectivityMonitor's shared relay only when it does, passing any
 * exception to toTreat.
 */
package app.connectivity

import app.util.AppLogger
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.delay

class ConnectedCheckCoroutine {
    suspend operator fun invoke() {
        try {
            delay(500L)
            if (AppLogger.isInternetAvailable(NfcNiceTicketApplication.Companion.getInstance())) {
                ConnectivityMonitor.connectionSubject.accept(AppServices.A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_AVAILABLE)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
