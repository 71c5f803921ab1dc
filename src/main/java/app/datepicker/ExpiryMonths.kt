/*
 * Short month labels from the default locale.
 */
package app.datepicker

import java.text.DateFormatSymbols

/** The expiry picker's month labels, January first, in the device's language. */
object ExpiryMonths {
    val monthNames: List<String>
        get() = DateFormatSymbols.getInstance().shortMonths.take(12)
}
