/*
 * Network helpers that read the active network through ConnectivityManager at the moment of the
 * call; neither waits for network changes nor listens to them.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address

object AppLogger {
    /**
     * True when the active network reaches the internet.
     */
    @JvmStatic
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one without capabilities, reads as offline.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The device's IPv4 address on the active network (sent with an order as REMOTE_ADDR); empty
     * without a network.
     */
    @JvmStatic
    fun getIpAddress(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val properties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork) ?: return ""
        // Takes the first IPv4 address of the link and skips IPv6 ones; a link with no IPv4
        // address yields an empty string.
        return properties.linkAddresses.map { it.address }.firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    }
}
