/*
 * Logs the receiver at debug level under the tag DEBUG, and only when isDebugBuild is true.
 */
package logging

import android.util.Log
import eu.zensarel.sdkticketing.shared.isDebugBuild

/** Writes this text to the debug log in debug builds. */
fun String.debugLog() {
    if (isDebugBuild) Log.d("DEBUG", this)
}
