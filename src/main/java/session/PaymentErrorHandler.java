/*
 * Failures arrive with a nullable Integer code; the finished payment arrives separately with its
 * server response and payment id.
 */
package session;

import com.ixleria.sdk.exception.LyraException;

/** Receives a payment client's error with its answer and code, and its final result. */
public interface PaymentErrorHandler {
    void onPaymentError(LyraException exception, String answer, Integer code);

    void onPaymentResult(int resultCode, String serverResponse, String ecsPaymentId);
}
