/*
 * Deletes the ticketing service, then marks it as not installed in the application state and the
 * stored wallet flag, and asks observers to hide the dialog.
 */
package app.service

import app.error.DialogVisibility
import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope

class DeleteServiceCoroutine(
    private val eventBus: InvalidatedViewModel,
) {
    operator fun invoke(scope: CoroutineScope) {
        try {
            val api = TicketSdkClient.instance
            // A failure inside deleteService is handled here, so the reset below still runs; only
            // a failure getting the client reaches the early return.
            try {
                api.sdkServiceInstance.deleteService()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
            return
        }
        // Any failure in the reset goes to toTreat rather than propagating.
        try {
            NfcNiceTicketApplication.serviceInstalled = false
            // The safe calls skip this write when walletManager or its editor is null.
            NfcNiceTicketApplication.walletManager?.editor?.putBoolean("previousWalletStateIsInstalled", false)?.commit()
            eventBus.liveData.postValue(OneShotValue(DialogVisibility.HIDE_DIALOG))
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
