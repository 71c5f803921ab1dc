/*
 * Stand-in for the card payment SDK's Google Pay result callback (result code, server response, payment id), as the merged callback classes implement it.
 */
package paymentresult;

public interface PaymentResultCallback {
    void onPaymentResult(int resultCode, String serverResponse, String ecsPaymentId);
}
