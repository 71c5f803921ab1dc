/*
 * Suspends on the SDK's check and emits FORCE_UPDATE only for WALLET_UPDATE_IS_NEEDED; any other
 * result emits NO_UPDATE_REQUIRED. A thrown exception goes to toTreat and nothing is emitted, so
 * the state keeps its earlier value, which is CHECKING at start.
 */
package walletupdate

import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForWalletAppUpdatesResult
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Asks the SDK whether the wallet application must be updated and sets the screen's state.
 */
suspend fun WalletUpdateCheckCoroutine(viewModel: WalletUpdateViewModel) {
    try {
        viewModel.state.emit(
            if (TicketSdkClient.instance.checkWalletAppUpdates() == CheckForWalletAppUpdatesResult.WALLET_UPDATE_IS_NEEDED)
                WalletUpdateState.FORCE_UPDATE
            else WalletUpdateState.NO_UPDATE_REQUIRED
        )
    } catch (e: Exception) {
        e.toTreat()
    }
}
