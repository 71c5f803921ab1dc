/*
 * Sets up connectivity watching for the application. register builds a DeviceIdleReceiver and a
 * PrimaryGatewayClient, both bound to this monitor, then registers the receiver for
 * device-idle-mode broadcasts and the client as a network callback. The companion's
 * connectionSubject is one relay shared by every instance, and the receiver and the check
 * coroutines publish AppServices events on it.
 */
package app.connectivity

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.network.PrimaryGatewayClient
import app.relay.EventRelay
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConnectivityMonitor {
    var networkCallback: PrimaryGatewayClient? = null
    var idleReceiver: DeviceIdleReceiver? = null

    /**
     * Runs on the IO dispatcher; DisconnectedNotifyCoroutine launches its work in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var connectivityManager: ConnectivityManager? = null

    companion object {
        val connectionSubject: EventRelay<AppServices> = EventRelay()
    }

    fun register(application: NfcNiceTicketApplication) {
        try {
            this.idleReceiver = DeviceIdleReceiver(this)
            val systemService = application.getSystemService("connectivity")
            this.connectivityManager = systemService as ConnectivityManager
            this.networkCallback = PrimaryGatewayClient(this, 2)
            try {
                application.registerReceiver(this.idleReceiver, IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"))
            } catch (e: Exception) {
                e.toTreat()
            }
            // The inner catch handles a failed receiver registration, so the callback registration
            // below still runs. It runs only when both the callback and the manager are set.
            if (this.networkCallback != null) {
                val connectivityManager = this.connectivityManager
                if (connectivityManager != null) {
                    connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).addCapability(13).build(), this.networkCallback!!)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
