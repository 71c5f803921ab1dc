/*
 * Enum constants are single instances, so code is one value per constant shared by every user:
 * setting ERROR.errorCode changes what every later reader of ERROR.code sees.
 */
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

    /** Error code of ERROR and PAIEMENT_DECLINED: the flow sets it as errorCode, the handler reads code. */
    @JvmField
    var code: Int = 0

    var errorCode: Int
        get() = code
        set(value) {
            code = value
        }
}
