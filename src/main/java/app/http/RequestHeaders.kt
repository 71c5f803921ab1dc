/*
 * Header maps for payment server calls, kept in insertion order.
 */
package app.http

import app.payment.PaymentSession
import java.util.LinkedHashMap

/** Headers of the payment server's REST requests. */
object RequestHeaders {
    /** JSON both ways. */
    @JvmStatic
    fun defaults(): LinkedHashMap<String, String> =
        linkedMapOf("Content-Type" to "application/json", "Accept" to "application/json")

    /** The headers of one request to the session's server: a copy of the given ones (the key and token go in the body). */
    @JvmStatic
    fun build(headers: LinkedHashMap<String, String>, session: PaymentSession): LinkedHashMap<String, String> {
        // The result is a new map, so changing it leaves the given headers untouched.
        return LinkedHashMap(headers)
    }
}
