/*
 * A payment outcome enum whose constants carry a settable code.
 */
package app.galrezo

/** Outcome of a card payment's status update; ERROR carries the server's code. */
enum class PaymentState {
    SUCCESS,
    ERROR;

    @JvmField
    var code: Int = 0
}
