/*
 * Four states; message is one field per constant, shared by all readers.
 */
package tc

/** State of the payment-method choice; ERROR carries the message that the retry dialog shows. */
enum class PaymentState {
    INITIAL,
    IN_PROGRESS,
    ERROR,
    COMPLETED;

    var message: String? = null
}
