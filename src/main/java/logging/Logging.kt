package logging

import android.util.Log
import eu.zensarel.sdkticketing.shared.isLoggingEnabled

fun logVerbose(message: String) {
    if (isLoggingEnabled) Log.v("SDK", message)
}

fun logDebug(message: String) {
    if (isLoggingEnabled) Log.d("SDK", message)
}

fun toLog(message: String) {
    if (isLoggingEnabled) Log.i("SDK", message)
}

/** Console log of the gateways' failed attempts. */
object ConsoleLogger {
    @JvmStatic fun l(message: String) = logVerbose(message)
    @JvmStatic fun log(message: String) = logVerbose(message)
}
