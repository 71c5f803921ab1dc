/*
 * value and code return the same number; value is a JvmField so Java reads it directly.
 */
package app.payment.ogone

/** How the payment web view shows the gateway's answer: 0 loads a URL, 1 renders HTML, 2 hides it. */
enum class WebViewMode(@JvmField val value: Int) {
    SHOW_WEB_VIEW_AND_LOAD_URL(0),
    SHOW_WEB_VIEW_AND_LOAD_BASE64(1),
    HIDE_WEB_VIEW(2);

    val code: Int
        get() = value
}
