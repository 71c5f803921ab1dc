/*
 * Lists wallet connection states, each paired with a fixed integer code.
 */
package eu.zensarel.sdkticketing.user.domain.entities

import androidx.annotation.Keep

@Keep
enum class WalletUserConnectStatus(val intValue: Int) {
    CONNECTED(0), NOT_CONNECTED(1), STATUS_NOT_AVAILABLE(-1)
}
