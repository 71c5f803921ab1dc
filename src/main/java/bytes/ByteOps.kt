/*
 * Both logging functions write at debug level under the same tag, so their lines look alike.
 * buildHtml decodes standard Base64 and reads the bytes as UTF-8 text.
 */
package bytes

import android.util.Base64
import android.util.Log

/** Debug log lines and helpers of the payment web view. */
object ByteOps {
    @JvmStatic
    fun debugLog(message: String) {
        Log.d("NfcNiceTicket", message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d("NfcNiceTicket", message)
    }

    /** The page that a 3-D Secure step sends as base64 text, decoded for the web view. */
    @JvmStatic
    fun buildHtml(base64: String): String = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)
}
