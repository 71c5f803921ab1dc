/*
 * Callback pair: onResponse gets a PaymentRequest, and onError gets a LyraException plus a
 * PaymentRequest.
 */
package lyra.callback;

import com.ixleria.sdk.exception.LyraException;

public interface PaymentListener {

    void onResponse(PaymentRequest response);

    void onError(LyraException errorMessage, PaymentRequest paymentErrorResponse);

}
