/*
 * Makes one blocking GET to url and reports true to callback only for a 2xx or 3xx status; any
 * exception, from a malformed URL to a dropped connection, reports false.
 */
package I4

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL

/**
 * Checks, off the main thread, that the payment form's URL answers (HTTP status below 400) and
 * hands the outcome to the callback; the web view is only the page's host.
 */
class CredentialsProvider(
    val webView: WebView,
    val url: String,
    val callback: (Boolean) -> Any?
) : Runnable {
    override fun run() {
        val reachable = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.responseCode in 200..399
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
        // The callback runs on the same thread as run().
        callback(reachable)
    }
}
