/*
 * Delegates to PaymentUtils.formatPrice so the shop and payment screens show amounts identically.
 */
package format

import app.payment4.PaymentUtils

/** Formats an amount in euros for the screens of the card shop, as the payment screens do. */
object MoneyFormatter {
    @JvmStatic
    fun format(amount: Double): String = PaymentUtils.formatPrice(amount)
}
