/*
 * Receives the payment engine's outcomes for one PaymentFormPresenter and routes them to the
 * dialog's WebManager view or back to the presenter. The 3DS, payment form and receipt handlers
 * each mark the engine as not running and set their own flag. onFlowFinished shows an error only
 * if none of those flags was set, then clears all three for the next flow. Success tears the
 * dialog down before the result reaches the listener, and errors restore the orientation before
 * going to the presenter.
 */
package payment.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.UiHelpers;

import app.datepicker.PaymentDialogFragment;

import app.payment2.PaymentSession;
import app.payment2.PaymentState;

import errors.ErrorCode;

import databinding.ActivityListLoadedTariffBinding;

import lyra.callback.PaymentRequest;

import app.payment.PaymentCallback;

import I4.CredentialsProvider;

import app.payment3.ChoiceCallback;
import state.PaymentMode;

import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;
import com.ixleria.sdk.manager.WebManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

public final class PaymentResultHandler implements PaymentCallback {

    /**
     * Mutable Ref cells, so the flag values live outside this object and are shared with anything
     * else holding the same refs.
     */
    public final Ref.BooleanRef threeDsHandled;
    public final Ref.BooleanRef paymentFormHandled;
    public final Ref.BooleanRef receiptHandled;
    public final PaymentFormPresenter dialog;
    public final Context context;

    public PaymentResultHandler(Ref.BooleanRef threeDsHandled, Ref.BooleanRef paymentFormHandled, Ref.BooleanRef receiptHandled, PaymentFormPresenter dialog, Context context) {
        this.threeDsHandled = threeDsHandled;
        this.paymentFormHandled = paymentFormHandled;
        this.receiptHandled = receiptHandled;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onFlowFinished() {
        if (!this.threeDsHandled.element && !this.paymentFormHandled.element && !this.receiptHandled.element) {
            this.dialog.getDialogFragment().showErrorMessage();
        }
        this.threeDsHandled.element = false;
        this.paymentFormHandled.element = false;
        this.receiptHandled.element = false;
    }

    public final void onThreeDsResponse(String response) {
        ((PaymentSession) this.dialog.engineHandlerListener).setPaymentState(PaymentState.PAYMENT_NOT_RUNNING);
        // Set before the presenter check, so a missing presenter still counts as handled and
        // suppresses the flow-end error.
        this.threeDsHandled.element = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        ActivityListLoadedTariffBinding binding = paymentDialogFragment.binding;
        Intrinsics.checkNotNull(binding);
        WebManager webView = (WebManager) binding.webManager;
        webView.paymentFormGeneratorListener = appServices;
        // The three inputs are reset, leaving only threeDsResponse non-empty.
        webView.response = "";
        webView.threeDsResponse = response;
        webView.instruction = "";
        try {
            // Only a response holding value.target as an object, e.g. {"value":{"target":{...}}},
            // loads the bundled 3ds.html page in REDIRECT mode; {"value":{}} or non-JSON text
            // throws here and lands in the catch.
            new JSONObject(response).getJSONObject("value").getJSONObject("target");
            webView.paymentState = PaymentMode.REDIRECT;
            webView.loadUrl("file:///android_asset/3ds.html");
        } catch (Exception unused) {
            // The listener was set just above, so this reaches the same presenter, which then has
            // submit disabled.
            ValidationResult validationResult = webView.paymentFormGeneratorListener;
            if (validationResult == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
                throw null;
            }
            ((PaymentFormPresenter) validationResult).setSubmitEnabled(false);
            webView.paymentState = PaymentMode.NONE;
        }
    }

    public final void onReceiptResponse(String response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ((PaymentSession) this.dialog.engineHandlerListener).setPaymentState(PaymentState.PAYMENT_NOT_RUNNING);
        this.receiptHandled.element = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        ActivityListLoadedTariffBinding binding = paymentDialogFragment.binding;
        Intrinsics.checkNotNull(binding);
        WebManager webView = (WebManager) binding.webManager;
        webView.paymentFormGeneratorListener = appServices;
        webView.response = response;
        webView.instruction = "";
        webView.threeDsResponse = "";
        try {
            // A missing "_reserved" or "receipt" yields null, and the next call throws a
            // NullPointerException into the catch. A missing url gives "" rather than null, so the
            // check below passes and an empty URL is fetched.
            JSONObject reserved = new JSONObject(response).optJSONObject("_reserved");
            String receiptUrl = reserved.optJSONObject("receipt").optString("url");
            Intrinsics.checkNotNull(receiptUrl);
            ChoiceCallback choiceCallback = new ChoiceCallback(webView, response, 0);
            // The receipt URL is fetched on AsyncTask's background executor, off the calling
            // thread; the ChoiceCallback is handed the view and the original response.
            AsyncTask.execute(new CredentialsProvider(webView, receiptUrl, choiceCallback));
        } catch (Exception e) {
            String string = WebManager.class.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // The response is kept out of the logged message; the attached exception shows the
            // cause.
            String message = "DCC receipt encounter error.";
            LyraMobException lyraMobException = new LyraMobException(ErrorCode.UNEXPECTED_ERROR, e);
            Intrinsics.checkNotNullParameter(message, "message");
            Log.e("SdkLogger(" + string + ")", message, lyraMobException);
            // On failure, the raw response goes to the presenter's DCC handler and the view state
            // is set to NONE.
            ValidationResult validationResult = webView.paymentFormGeneratorListener;
            if (validationResult == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
                throw null;
            }
            ((PaymentFormPresenter) validationResult).onDccResponse(response);
            webView.paymentState = PaymentMode.NONE;
        }
    }

    public final void onPaymentFormResponse(String response) {
        ((PaymentSession) this.dialog.engineHandlerListener).setPaymentState(PaymentState.PAYMENT_NOT_RUNNING);
        this.paymentFormHandled.element = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        // Rendering the form is left entirely to the WebManager; this class does no parsing of the
        // response.
        ActivityListLoadedTariffBinding binding = paymentDialogFragment.binding;
        Intrinsics.checkNotNull(binding);
        ((WebManager) binding.webManager).loadPaymentForm(response, appServices);
    }

    @Override
    public final void onPaymentSuccess(int code, String content, String ecsPaymentId) {
        try {
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(ecsPaymentId, "ecsPaymentId");
            PaymentFormPresenter appServices = this.dialog;
            ((PaymentSession) appServices.engineHandlerListener).resetState();
            // The engine state is reset and the dialog finished before the listener is called, so
            // teardown always precedes onResponse.
            appServices.getDialogFragment().handleCreationError();
            appServices.finish();
            UiHelpers.Helpers.restoreOrientation(this.context);
            appServices.getLyraHandler().onResponse(new PaymentRequest(content));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onError(LyraException exception, String response, Integer num) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        UiHelpers.Helpers.restoreOrientation(this.context);
        // Orientation is restored first; the presenter then decides how to present the exception
        // and any response.
        this.dialog.handlePaymentError(exception, response);
    }

    /**
     * Rethrows checked exceptions unwrapped; the throw at each call site only satisfies the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
