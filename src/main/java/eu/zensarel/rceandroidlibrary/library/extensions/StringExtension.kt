/*
 * Adds two String helpers: debug logging under the RceLibrary tag, gated by the global flag, and a
 * UUID format check.
 */
@file:JvmName("StringExtensionKt")

package eu.zensarel.rceandroidlibrary.library.extensions

import android.util.Log
import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt
import java.util.UUID

/** Logs the text when debug logging is on. */
fun String.toDebug() {
    if (GlobalConfigKt.isDebugLogEnabled()) {
        Log.d("RceLibrary", this)
    }
}

/** True when the text is a UUID, such as a session token. */
fun String.isValidUUID(): Boolean = try {
    // The round trip rejects strings that UUID.fromString accepts loosely, such as ones with
    // shortened groups, because the reformatted text no longer matches; case is ignored because
    // toString yields lowercase.
    UUID.fromString(this).toString().equals(this, ignoreCase = true)
} catch (e: IllegalArgumentException) {
    false
}
