/*
 * Bridges Android's network callbacks into coroutines on ConnectivityMonitor's scope.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.connectivity.ConnectedCheckCoroutine
import app.connectivity.ConnectivityMonitor
import app.connectivity.DisconnectedNotifyCoroutine
import kotlinx.coroutines.launch

/**
 * ConnectivityMonitor's network callback: each network gained or lost is checked on the monitor's
 * scope, which then relays the event.
 */
class PrimaryGatewayClient(val monitor: ConnectivityMonitor, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // launch returns at once, so the system callback thread is not held while the check runs.
        monitor.scope.launch { ConnectedCheckCoroutine()() }
    }

    override fun onLost(network: Network) {
        // Each loss starts its own coroutine, and nothing orders it against a check still running
        // from onAvailable.
        monitor.scope.launch { DisconnectedNotifyCoroutine(monitor)() }
    }
}
