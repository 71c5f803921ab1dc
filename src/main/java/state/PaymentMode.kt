package state

/** What the payment web view shows: nothing special, the receipt, or a redirect (3-D Secure, DCC). */
enum class PaymentMode { NONE, RECEIPT, REDIRECT }
