/*
 * Static entry, callable from Java, that builds an HceApi and returns its refresh result.
 */
package aid

import android.content.Context
import app.keystore.HceApi

/** Registers the card emulation AIDs again (after a reboot or a reinstall). */
object AidChecker {
    @JvmStatic
    fun check(context: Context) = HceApi(context).refreshAidRegistration()
}
