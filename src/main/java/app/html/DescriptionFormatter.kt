/*
 * Turns tariff description HTML into display text.
 */
package app.html

import androidx.core.text.HtmlCompat

/** A tariff description (HTML) as plain text. */
object DescriptionFormatter {
    @JvmStatic
    fun format(description: String?): String =
        HtmlCompat.fromHtml(description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
}
