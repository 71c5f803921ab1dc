/*
 * Every message goes out at warning level under the tag Compose.
 */
package compose

import android.util.Log

/** Warnings from the app's Compose layout checks, to logcat. */
object ComposeLog {
    @JvmStatic
    fun logWarning(message: String) {
        Log.w("Compose", message)
    }
}
