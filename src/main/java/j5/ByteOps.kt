/*
 * Writes debug-level messages to Logcat under one fixed tag.
 */
package j5

import android.util.Log

/**
 * Debug log of the application's own messages.
 */
object ByteOps {
    private const val TAG = "NfcNiceTicket"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
