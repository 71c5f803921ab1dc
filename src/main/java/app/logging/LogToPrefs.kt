/*
 * Debug logging gated by the SDK's shared logging flag.
 */
package app.logging

import android.util.Log
import eu.zensarel.sdkticketing.shared.isLoggingEnabled

/** Writes a local log line (the debug path of toTreat). */
fun String.logToPrefs() {
    // Always logs at error level under the tag LOGS.
    if (isLoggingEnabled) Log.e("LOGS", this)
}
