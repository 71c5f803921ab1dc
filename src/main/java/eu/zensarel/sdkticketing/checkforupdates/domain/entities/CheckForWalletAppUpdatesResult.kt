/*
 * Lists the wallet-app update check outcomes, each with an integer code: 0, 2 or 3.
 */
package eu.zensarel.sdkticketing.checkforupdates.domain.entities

import androidx.annotation.Keep as a_2

import androidx.annotation.Keep

@Keep
enum class CheckForWalletAppUpdatesResult(val returnedValue: Int) {
    UP_TO_DATE(0),
    WALLET_UPDATE_IS_NEEDED(2),
    @a_2
    WALLET_UPDATE_IS_NEEDED_TO_BUY(3)
}
