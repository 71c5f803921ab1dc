/*
 * Routes the SDK's logs. Three functions write to Logcat under the tag SDK, at verbose, debug and
 * info level, only while isLoggingEnabled is true. The objects give Java static entry points:
 * message loggers go to logVerbose, and error loggers go to toTreat.
 */
package logging

import android.util.Log
import eu.zensarel.sdkticketing.library.extensions.toTreat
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

/** Logs an error caught by the SDK's storage code and hands it to toTreat. */
fun log(error: Exception) = error.toTreat()

/** Error logging of the SDK and the app: each error goes to toTreat. */
object ErrorLogger {
    // All four error entry points do the same thing, so the choice between them changes nothing.
    @JvmStatic fun log(error: Exception) = error.toTreat()
    @JvmStatic fun logException(error: Exception) = error.toTreat()
    @JvmStatic fun logThrowable(error: Throwable) = error.toTreat()
    @JvmStatic fun logError(error: Exception) = error.toTreat()
}

/** Verbose log line of the app's callbacks. */
object Logger {
    /**
     * Goes through logVerbose, so it stays silent while logging is disabled.
     */
    @JvmStatic fun log(message: String) = logVerbose(message)
}
