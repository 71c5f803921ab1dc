package app.payment.ogone

/**
 * Loading state of the web payment screen. OgoneStateHandler switches on the ordinal, so the order
 * counts: loading, error with its code, declined payment, success, intent parsed (menu refresh).
 */
enum class LoadingState {
    LOADING,
    ERROR,
    PAIEMENT_DECLINED,
    SUCCESS,
    INTENT_PARSED;

    /** Error code that the flow sets on ERROR and PAIEMENT_DECLINED; the handler reads it as code. */
    @JvmField
    var errorCode: Int = 0

    val code: Int
        get() = errorCode
}
