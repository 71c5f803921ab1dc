/*
 * finishWithSuccess takes Object, so callers must cast the payment response; a failure gives
 * strings, not an exception.
 */
package app.payment4;

/**
 * Result of a payment launched through PaymentSdkComponent.launchPayment: success hands on the
 * payment response, failure the SDK's error code and message.
 */
public interface PaymentListener {
    void finishWithSuccess(Object data);

    void finishWithFail(String errorCode, String errorMessage);
}
