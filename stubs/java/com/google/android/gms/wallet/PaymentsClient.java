package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import wallet.WalletPaymentData;

/**
 * Stand-in for Google Pay's PaymentsClient (play-services-wallet is not served). Google Pay is not
 * available: isReadyToPay answers false and loadPaymentData fails, unless a test sets readyToPay or
 * paymentDataJson (the wallet's answer) itself.
 */
public class PaymentsClient {
    public static boolean readyToPay = false;
    public static String paymentDataJson = null;

    public final Context context;
    public final int environment;

    PaymentsClient(Context context, int environment) {
        this.context = context;
        this.environment = environment;
    }

    /**
     * Ignores the request and returns the static flag, while the library's call asks Google Play
     * services about the request's payment methods.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<WalletPaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paymentDataJson == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "Google Pay is not available")));
        }
        return Tasks.forResult(new WalletPaymentData(paymentDataJson));
    }
}
