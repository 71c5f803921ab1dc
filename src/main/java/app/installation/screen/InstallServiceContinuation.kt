/*
 * Turns the installer's integer result into installation-screen state. On success it marks the
 * service installed in memory and in wallet preferences, then emits the success event. Any other
 * code is logged and emitted with the error event.
 */
package app.installation.screen

import j5.ByteOps
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat

class InstallServiceContinuation(val stateHolder: InstallationViewModel) : CallbackInt {
    override suspend fun invoke(resultCode: Int) {
        try {
            if(resultCode == GlobalReturnEnum.SUCCESS.code) {
                NfcNiceTicketApplication.serviceInstalled = true
                NfcNiceTicketApplication.walletManager?.editor?.putBoolean("previousWalletStateIsInstalled", true)?.commit()
                stateHolder.mutableState.emit(InstallationEvent.SERVICE_INSTALLATION_SUCCESS)
            } else {
                ByteOps.log("PROBLEM WHEN INSTALL SERVICE $resultCode")
                // apply writes the result code onto SERVICE_INSTALLATION_ERROR before it is
                // emitted, so observers read the failing code from the event.
                stateHolder.mutableState.emit(InstallationEvent.SERVICE_INSTALLATION_ERROR.apply { code = resultCode })
            }
        } catch (e: Exception) {
            // Exceptions from the writes or emits go to toTreat instead of propagating to the
            // installer.
            e.toTreat()
        }
    }
}
