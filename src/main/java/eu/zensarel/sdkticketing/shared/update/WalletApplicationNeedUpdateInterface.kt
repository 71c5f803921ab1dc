/*
 * Callback that reports whether the wallet application needs an update, or that the check failed.
 */
package eu.zensarel.sdkticketing.shared.update

import androidx.annotation.Keep

@Keep
interface WalletApplicationNeedUpdateInterface {
    fun onRequestSuccess(walletApplicationNeedUpdate: Boolean)
    fun onRequestFailed()
}
