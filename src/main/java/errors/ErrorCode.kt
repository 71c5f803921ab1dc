/*
 * Lists the payment SDK's errors with fixed MOB codes and English messages; the code strings run
 * from MOB_001 to MOB_015 in declaration order.
 */
package errors

/**
 * Errors of the card payment SDK, as LyraMobException reports them: a code, a message and whether
 * the failure is technical (as opposed to the payment's own outcome).
 */
enum class ErrorCode(val code: String, val message: String, val technical: Boolean) {
    UNEXPECTED_ERROR("MOB_001", "An unexpected error occurred", true),
    NO_SERVER_COMMUNICATION("MOB_002", "The payment server can't be reached", true),
    SERVER_TIMEOUT_ERROR("MOB_003", "The payment server did not answer in time", true),
    INVALID_SERVER_RESPONSE("MOB_004", "The payment server's answer is invalid", true),
    INITIALIZATION_REQUIRED("MOB_005", "The payment SDK is not initialized", true),
    INVALID_KEY("MOB_006", "The public key is invalid", true),
    INVALID_FORMTOKEN("MOB_007", "The form token is invalid", true),
    CARD_PAYLOAD_INFO_ERROR("MOB_008", "The card details could not be checked", true),
    UNKNOWN_ORDER_STATUS("MOB_009", "The order status is unknown", true),
    /**
     * technical is false only from MOB_010 to MOB_013: a refusal, a cancellation, a payment
     * already running and an unavailable Google Pay.
     */
    PAYMENT_REFUSED("MOB_010", "The payment was refused", false),
    PAYMENT_CANCELLED("MOB_011", "The payment was cancelled", false),
    PAYMENT_CANNOT_BE_CANCELLED("MOB_012", "The payment is running and can't be cancelled", false),
    GOOGLE_PAY_NOT_AVAILABLE("MOB_013", "Google Pay is not available", false),
    /**
     * Setup failures of the Google Pay button or of its data count as technical again.
     */
    GOOGLE_PAY_BUTTON_INIT_ERROR("MOB_014", "The Google Pay button could not be set up", true),
    GOOGLE_PAY_DNA_METADATA_MALFORMED("MOB_015", "The Google Pay data of the form is malformed", true)
}
