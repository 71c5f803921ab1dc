/*
 * Tags which purchase flow a payment came from.
 */
package app.log

/** Which purchase a payment belongs to: a ticket kept on the phone (HCE) or a card reload (RCE). */
enum class PaymentSource {
    HCE,
    RCE
}
