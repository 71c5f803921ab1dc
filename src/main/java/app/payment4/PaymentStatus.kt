/*
 * errorCode and message live on the enum constants, which are single instances, so a value set on
 * ERROR is seen by every holder of ERROR until overwritten.
 */
package app.payment4

/** Steps of paying for one tariff on the phone; ERROR and PAIEMENT_DECLINED carry the failure code. */
enum class PaymentStatus {
    LOADING,
    NEED_PAYMENT_MODE_SELECTION,
    USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV,
    PAYMENT_NOT_RUNNING,
    LOADING_TARIFF,
    SUCCESS,
    PAIEMENT_DECLINED,
    PAYMENT_CANCELED_BY_USER,
    ERROR,
    STOP;

    var errorCode: Int = 0
    var message: String = ""
}
