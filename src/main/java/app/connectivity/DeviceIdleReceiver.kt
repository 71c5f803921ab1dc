/*
 * Handles device-idle-mode broadcasts registered by ConnectivityMonitor. When the device is idle
 * and the app is not exempt from battery optimizations, it publishes the stopped event on the
 * shared connectionSubject. A broadcast for leaving idle mode publishes nothing.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import eu.zensarel.sdkticketing.library.extensions.toTreat

class DeviceIdleReceiver(
    val monitor: ConnectivityMonitor
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // The flag stays false if the power-manager lookup or either query throws, so a
            // failure never publishes the stopped event.
            var defaultValue = false
            try {
                val systemService = context.getSystemService("power")
                val powerManager = systemService as PowerManager
                val isIgnoringBatteryOptimizations: Boolean = powerManager.isIgnoringBatteryOptimizations(context.getPackageName())
                if (powerManager.isDeviceIdleMode && !isIgnoringBatteryOptimizations) {
                    defaultValue = true
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            if (defaultValue) {
                val connectionsubject = ConnectivityMonitor.Companion.connectionSubject
                connectionsubject.accept(AppServices.A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_STOPPED)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
