/*
 * SDK launch modes, each carrying the payment id sent to the back end.
 */
package app.galrezo

/**
 * How the card payment SDK is opened: the plain card form, or Google Pay (every other value).
 * paymentId is the back end's payment method id sent with the order status: both go through the
 * card payment provider, id 2 as the other card payment flows send it.
 */
enum class GalrezoPaymentMethod(@JvmField val paymentId: Int) {
    NORMAL(2),
    /**
     * Shares id 2 with NORMAL, so the id alone cannot tell the two apart.
     */
    GOOGLE_PAY(2)
}
