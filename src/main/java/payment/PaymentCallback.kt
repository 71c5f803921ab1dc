/*
 * Adapts the payment error handler's two callbacks into an outcome callback followed by
 * onFlowFinished, so implementers write the outcome and the end of the flow separately.
 */
package payment

import com.ixleria.sdk.exception.LyraException
import session.PaymentErrorHandler

/**
 * The handler of a processPayment answer (lyra.PaymentResponseHandler): the REST client's result
 * and error reach it as onSuccess and onLyraError, each followed by the end of the flow.
 */
interface PaymentCallback : PaymentErrorHandler {
    fun onFlowFinished()

    fun onSuccess(statusCode: Int, serverResponse: String, ecsPaymentId: String)

    fun onLyraError(exception: LyraException, errorResponse: String?, responseCode: Int?)

    override fun onPaymentResult(resultCode: Int, serverResponse: String, ecsPaymentId: String) {
        onSuccess(resultCode, serverResponse, ecsPaymentId)
        // Runs only after onSuccess returns; an exception there skips it.
        onFlowFinished()
    }

    override fun onPaymentError(exception: LyraException, answer: String?, code: Int?) {
        onLyraError(exception, answer, code)
        // Same order for errors: the error is handled first, then the flow ends.
        onFlowFinished()
    }
}
