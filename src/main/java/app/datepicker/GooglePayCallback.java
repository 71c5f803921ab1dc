/*
 * Handles the two asynchronous Google Pay results that reach GooglePayFragment. onActivityResult
 * reads the outcome of a payment request by status code and reports it through the static
 * GooglePayFragment.listener. onComplete reads the readiness check and either shows the Google Pay
 * button or shows a toast. Both depend on fragment state set beforehand: the static dna and
 * listener, and the instance fields googlePayBtn and fragmentContext. Each of these throws
 * UninitializedPropertyAccessException if it is still unset.
 */
package app.datepicker;

import androidx.activity.result.ActivityResultCallback;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import errors.ErrorCode;

import app.payment7.GatewayConfig;
import app.payment7.CardSet;

import app.pay.ResolveResult;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import wallet.WalletPaymentData;

import com.google.android.gms.common.api.ApiException;
import com.ixleria.sdk.exception.LyraMobException;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayCallback implements ActivityResultCallback, OnCompleteListener {
    public final GooglePayFragment fragment;

    public GooglePayCallback(GooglePayFragment googlePayFragment) {
        this.fragment = googlePayFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            ResolveResult resolveResult = (ResolveResult) obj;

            GooglePayFragment.Companion companion = GooglePayFragment.Companion;
            Intrinsics.checkNotNull(resolveResult);
            // Status 0 carries payment data, and statuses 1 and 8 are reported as errors with a
            // toast. Any other code reports nothing and only re-enables requests.
            switch (resolveResult.status.getStatusCode()) {
                case 0:
                    WalletPaymentData paymentData = (WalletPaymentData) resolveResult.result;
                    Intrinsics.checkNotNull(paymentData);
                    CardSet dna = GooglePayFragment.dna;
                    if (dna == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dna");
                        throw null;
                    }
                    GatewayConfig gatewayConfig = dna.agreement;
                    Intrinsics.checkNotNull(gatewayConfig);
                    // The agreement UUID is passed to onSuccess as the reference. A missing
                    // agreement throws before any listener is called.
                    String reference = gatewayConfig.agreementUuid;
                    // A malformed json string throws here, outside the inner try, so the exception
                    // escapes through sneakyThrow instead of being logged.
                    JSONObject paymentJson = new JSONObject(paymentData.json);
                    try {
                        // The token is read only to log its length; onSuccess receives the whole
                        // paymentData instead. A missing key along this path throws JSONException,
                        // which is logged and skips onSuccess.
                        String token = paymentJson
                                .getJSONObject("paymentMethodData")
                                .getJSONObject("tokenizationData")
                                .getString("token");
                        Log.d("Google Pay token", "received (" + token.length() + " chars)");
                        PaymentListener listener = GooglePayFragment.listener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }

                        listener.onSuccess(paymentData, reference);
                    } catch (JSONException ex) {
                        Log.e("processPaymentByGooglePay", "Error: " + ex);
                    }

                    break;
                case 1:
                    Toast.makeText(fragment.getActivity(),
                            (CharSequence) "Payment error", 0).show();
                    // Both checks read the same static field. When it is null the method throws
                    // UninitializedPropertyAccessException after the toast has already been shown.
                    if (GooglePayFragment.listener != null) {
                        PaymentListener listener = GooglePayFragment.listener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }

                        // Refusal and internal failure differ only in the toast text and the
                        // ErrorCode wrapped in LyraMobException: PAYMENT_REFUSED here,
                        // UNEXPECTED_ERROR for status 8.
                        listener.onError(new LyraMobException(ErrorCode.PAYMENT_REFUSED));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                case 8:
                    Toast.makeText(fragment.getActivity(),
                            (CharSequence) "Payment internal error", 0).show();
                    if (GooglePayFragment.listener != null) {
                        PaymentListener listener = GooglePayFragment.listener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }

                        listener.onError(new LyraMobException(ErrorCode.UNEXPECTED_ERROR));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
            }

            GooglePayFragment googlePayFragment = fragment;
            // canRequest is reset only when the switch completes without throwing, so a failure
            // above leaves it unchanged.
            googlePayFragment.canRequest = true;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword is there only to satisfy Java's flow
            // rules.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onComplete(Task task) {
        GooglePayFragment.Companion companion = GooglePayFragment.Companion;
        Intrinsics.checkNotNullParameter(task, "completedTask");
        try {
            // getResult rethrows a failed task's ApiException, which the catch below logs. A null
            // result ends the callback with no visible change.
            Boolean result = ((Task<Boolean>) task).getResult(ApiException.class);
            GooglePayFragment googlePayFragment = fragment;
            if (result == null) {
                return;
            }
            boolean enabled = result;
            // A false readiness result leaves the button as it was and only shows a long toast.
            if (enabled) {
                View googlePayBtn = googlePayFragment.googlePayBtn;
                if (googlePayBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googlePayBtn");
                    throw null;
                }

                googlePayBtn.setVisibility(View.VISIBLE);
            } else {
                Context context = googlePayFragment.fragmentContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentContext");
                    throw null;
                }

                Toast.makeText(context, "R.string.googlepay_status_unavailable", Toast.LENGTH_LONG).show();
            }
        } catch (ApiException exception) {
            Log.w("isReadyToPay failed", exception);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
