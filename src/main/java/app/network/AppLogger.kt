package app.network

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** Network facts that the payment requests send along. */
object AppLogger {
    /** The device's own IPv4 address (the gateway's REMOTE_ADDR), "" when it has none. */
    @JvmStatic
    fun remoteAddress(context: Context): String =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
}
