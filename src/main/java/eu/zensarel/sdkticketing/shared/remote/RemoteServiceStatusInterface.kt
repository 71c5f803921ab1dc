/*
 * Callback contract notified when a remote service connects or disconnects.
 */
package eu.zensarel.sdkticketing.shared.remote

import androidx.annotation.Keep

@Keep
interface RemoteServiceStatusInterface {

    fun onRemoteServiceConnected()

    fun onRemoteServiceDisconnected()
}
