/*
 * paymentState is read and written through it; stopProcessing ends the session's processing.
 */
package app.payment2

/** What a payment form holds of the session that opened it: the payment's state, and its end. */
interface EventCallback {
    var paymentState: PaymentState

    fun stopProcessing()
}
