/*
 * After a 500 ms pause, re-checks internet availability. Only when it is unavailable does it
 * launch an ErrorToastJob on the Main dispatcher in the monitor's scope, passing a string
 * resource. It then publishes the stopped event on connectionSubject.
 */
package app.connectivity

import app.util.AppLogger
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisconnectedNotifyCoroutine(
    val monitor: ConnectivityMonitor
) {
    suspend operator fun invoke() {
        try {
            delay(500L)
            if (!AppLogger.isInternetAvailable(NfcNiceTicketApplication.Companion.getInstance())) {
                val string = NfcNiceTicketApplication.Companion.getInstance().getString(2132017578)
                // A failed launch is caught here, so the stopped event is still published.
                try {
                    monitor.scope.launch(Dispatchers.Main, block = ErrorToastJob(string, null) as suspend CoroutineScope.() -> Unit)
                } catch (e5: Exception) {
                    e5.toTreat()
                }
                ConnectivityMonitor.connectionSubject.accept(AppServices.A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_STOPPED)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
