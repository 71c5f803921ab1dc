/*
 * Three choices: both payment methods, card only, or Google Pay only.
 */
package types

/** The "PaymentMethodType" option of the card payment SDK; no option means ALL. */
enum class PaymentMethodType {
    ALL,
    CARD,
    GOOGLE_PAY
}
