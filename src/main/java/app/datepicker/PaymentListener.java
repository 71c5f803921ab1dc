/*
 * Receives Google Pay outcomes. GooglePayCallback calls onSuccess with the payment data and
 * agreement reference, or calls onError.
 */
package app.datepicker;

import com.ixleria.sdk.exception.LyraException;

import wallet.WalletPaymentData;

public interface PaymentListener {
    void onFormReady(GooglePayFragment fragment);

    void onSuccess(WalletPaymentData paymentData, String reference);

    void onError(LyraException exception);
}
