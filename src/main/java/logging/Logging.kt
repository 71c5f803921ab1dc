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
