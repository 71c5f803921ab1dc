/*
 * onPaymentSuccess gets the HTTP code, body and ecs payment id; onError carries the raw response
 * and an Integer code, so the code can be absent.
 */
package app.payment;

import com.ixleria.sdk.exception.LyraException;

/**
 * The card form's side of a processPayment answer (payment.ui.PaymentResultHandler), as
 * lyra.PaymentResponseHandler hands it on: the paid answer, the error, and the end of the flow.
 */
public interface PaymentCallback {
    void onFlowFinished();

    void onPaymentSuccess(int code, String content, String ecsPaymentId);

    void onError(LyraException exception, String response, Integer code);
}
