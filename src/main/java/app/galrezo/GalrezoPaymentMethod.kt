package app.galrezo

/**
 * How the card payment SDK is opened: the plain card form, or Google Pay (every other value);
 * paymentId is the method id the order updates send.
 */
enum class GalrezoPaymentMethod(@JvmField val paymentId: Int) {
    NORMAL(0),
    GOOGLE_PAY(1)
}
