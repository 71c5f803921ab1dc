/*
 * Delegates directly to AppLogger.isInternetAvailable, so both give the same answer for a context.
 */
package cb

import android.content.Context
import app.util.AppLogger

/** The older support screen's network check: the app's own internet check. */
object NetworkChecker {
    fun isOnline(context: Context): Boolean = AppLogger.isInternetAvailable(context)
}
