/*
 * Gives each payment SDK error detail a fixed DET code and an English message.
 */
package errors

/** Detail of a payment SDK error (LyraMobException's detail code and message). */
enum class ErrorReason(val code: String, val message: String) {
    INVALID_JSON("DET_001", "The JSON is invalid"),
    DOMAIN_HOST_NOT_EXIST("DET_002", "No payment host is known for this form token"),
    DOMAIN_HOST_NOT_SECURE("DET_003", "The payment host does not use HTTPS")
}
