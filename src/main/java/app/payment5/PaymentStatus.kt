package app.payment5

/** The states of a payment screen: choosing the mode, loading, and how the payment ended. */
enum class PaymentStatus {
    NEED_PAYMENT_MODE_SELECTION,
    USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV,
    LOADING,
    LOADING_TARIFF,
    SUCCESS,
    ERROR,
    PAYMENT_CANCELED_BY_USER,
    PAIEMENT_DECLINED
}
