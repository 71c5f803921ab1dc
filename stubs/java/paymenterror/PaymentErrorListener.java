/*
 * Stand-in for the card payment SDK's error callback of its Google Pay step, as the merged callback classes implement it.
 */
package paymenterror;

import com.ixleria.sdk.exception.LyraException;

public interface PaymentErrorListener {
    void onPaymentError(LyraException exception, String message, Integer code);
}
