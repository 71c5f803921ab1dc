package payment.ui

/** The payment form presenter as the payment web view reports to it. */
interface AppServices : ValidationResult {
    fun onError(message: String)
}
