/*
 * One static, Java-callable pass-through to SecurePrefs.getBoolean for a key and its default.
 */
package prefs

import app.maptoken.SecurePrefs

/** Flags read by key from the secure preferences (storage.Preferences writes them). */
object PrefsHelper {
    @JvmStatic
    fun getFlag(key: String, defaultValue: Boolean): Boolean = SecurePrefs.getBoolean(key, defaultValue)
}
