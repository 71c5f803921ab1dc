/*
 * Checks connectivity by running the system ping binary once against the host of the library's
 * base server URL.
 */
@file:JvmName("RunTimeExtensionKt")

package eu.zensarel.rceandroidlibrary.library.extensions

import eu.zensarel.rceandroidlibrary.shared.baseServerUrl

import java.net.URL

/**
 * Blocks until the ping exits, so keep it off the main thread; true only on exit code 0.
 */
fun Runtime.isInternetAvailable(): Boolean {
    return try {
        // Only the host is pinged, so the scheme, port and path of the base URL play no part; a
        // host that does not answer ping counts as offline.
        exec("/system/bin/ping -c 1 " + URL(baseServerUrl).host).waitFor() == 0
    } catch (e: Exception) {
        // An unparsable URL or a failed exec also counts as no internet.
        e.toTreat()
        false
    }
}
