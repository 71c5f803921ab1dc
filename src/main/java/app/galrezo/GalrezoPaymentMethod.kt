package app.galrezo

/** How the card payment SDK is opened: the plain card form, or Google Pay (every other value). */
enum class GalrezoPaymentMethod {
    NORMAL,
    GOOGLE_PAY
}
