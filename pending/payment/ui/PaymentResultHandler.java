package payment.ui;

import Sd.S_2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.UiHelpers;

import app.datepicker.PaymentDialogFragment;

import app.engine.PaymentEngine;
import app.engine.PaymentStatus;

import app.error.ErrorCode;

import app.layout.PaymentDialogBinding;

import app.lyra.PaymentRequest;

import app.payment.PaymentCallback;

import app.task.ReceiptFetcher;

import app.payment3.ChoiceCallback;
import app.web.PaymentStep;

import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;
import com.ixleria.sdk.manager.WebManager;

import he.m_2;
import he.z_2;

import org.json.JSONObject;

/**
 * Routes engine callbacks into the dialog's web view; the three flags record which kind of
 * response arrived during one flow.
 */
public final class PaymentResultHandler implements PaymentCallback {

    public final z_2 threeDsHandled;
    public final z_2 paymentFormHandled;
    public final z_2 receiptHandled;
    public final PaymentFormPresenter dialog;
    public final Context context;

    public PaymentResultHandler(z_2 threeDsHandled, z_2 paymentFormHandled, z_2 receiptHandled, PaymentFormPresenter dialog, Context context) {
        this.threeDsHandled = threeDsHandled;
        this.paymentFormHandled = paymentFormHandled;
        this.receiptHandled = receiptHandled;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onFlowFinished() {
        // An error message appears only when the flow ended without any 3DS, form or receipt
        // response; the flags are then cleared for the next flow.
        if (!this.threeDsHandled.b && !this.paymentFormHandled.b && !this.receiptHandled.b) {
            this.dialog.getDialogFragment().showErrorMessage();
        }
        this.threeDsHandled.b = false;
        this.paymentFormHandled.b = false;
        this.receiptHandled.b = false;
    }

    public final void onThreeDsResponse(String response) {
        ((PaymentEngine) this.dialog.engineHandlerListener).state = PaymentStatus.PAYMENT_NOT_RUNNING;
        this.threeDsHandled.b = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        PaymentDialogBinding binding = paymentDialogFragment.binding;
        m_2.c(binding);
        WebManager webView = (WebManager) binding.webView;
        webView.paymentFormGeneratorListener = appServices;
        // Response and instruction are cleared so the web view holds only the 3DS data from this
        // call.
        webView.response = "";
        webView.threeDsResponse = response;
        webView.instruction = "";
        try {
            // Only checks that value.target exists; a missing key or bad JSON falls to the catch,
            // which disables the form instead of loading the 3DS page.
            new JSONObject(response).getJSONObject("value").getJSONObject("target");
            webView.paymentState = PaymentStep.THREEDS;
            webView.loadUrl("file:///android_asset/3ds.html");
        } catch (Exception unused) {
            ValidationResult validationResult = webView.paymentFormGeneratorListener;
            if (validationResult == null) {
                m_2.k("paymentFormGeneratorListener");
                // Throws if the listener was never set, although it was assigned a few lines
                // above.
                throw null;
            }
            ((PaymentFormPresenter) validationResult).setFormEnabled(false);
            webView.paymentState = PaymentStep.NONE;
        }
    }

    public final void onReceiptResponse(String response) {
        m_2.f(response, "response");
        ((PaymentEngine) this.dialog.engineHandlerListener).state = PaymentStatus.PAYMENT_NOT_RUNNING;
        this.receiptHandled.b = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        PaymentDialogBinding binding = paymentDialogFragment.binding;
        m_2.c(binding);
        WebManager webView = (WebManager) binding.webView;
        webView.paymentFormGeneratorListener = appServices;
        webView.response = response;
        webView.instruction = "";
        webView.threeDsResponse = "";
        try {
            // A missing _reserved or receipt object gives null and a NullPointerException, so that
            // case goes through the same error path as bad JSON.
            JSONObject reserved = new JSONObject(response).optJSONObject("_reserved");
            String receiptUrl = reserved.optJSONObject("receipt").optString("url");
            m_2.c(receiptUrl);
            ChoiceCallback choiceCallback = new ChoiceCallback(webView, response, 0);
            // The receipt is fetched off the main thread; the callback gets the web view and the
            // original response.
            AsyncTask.execute(new ReceiptFetcher(webView, receiptUrl, choiceCallback));
        } catch (Exception e) {
            String string = WebManager.class.toString();
            m_2.e(string, "toString(...)");
            // The full response is included in the logged message to help trace a bad receipt
            // payload.
            String message = "DCC receipt encounter error. " + S_2.b(new Rd.k_2("response", response));
            LyraMobException lyraMobException = new LyraMobException(ErrorCode.UNEXPECTED_ERROR, e);
            m_2.f(message, "message");
            Log.e("SdkLogger(" + string + ")", message, lyraMobException);
            ValidationResult validationResult = webView.paymentFormGeneratorListener;
            if (validationResult == null) {
                m_2.k("paymentFormGeneratorListener");
                throw null;
            }
            ((PaymentFormPresenter) validationResult).onFormFailed(response);
            webView.paymentState = PaymentStep.NONE;
        }
    }

    public final void onPaymentFormResponse(String response) {
        ((PaymentEngine) this.dialog.engineHandlerListener).state = PaymentStatus.PAYMENT_NOT_RUNNING;
        this.paymentFormHandled.b = true;
        PaymentDialogFragment paymentDialogFragment = this.dialog.getDialogFragment();
        PaymentFormPresenter appServices = paymentDialogFragment.presenter;
        if (appServices == null) {
            return;
        }
        PaymentDialogBinding binding = paymentDialogFragment.binding;
        m_2.c(binding);
        ((WebManager) binding.webView).loadPaymentForm(response, appServices);
    }

    @Override
    public final void onPaymentSuccess(int code, String content, String ecsPaymentId) {
        try {
            m_2.f(content, "content");
            m_2.f(ecsPaymentId, "ecsPaymentId");
            PaymentFormPresenter appServices = this.dialog;
            ((PaymentEngine) appServices.engineHandlerListener).resetState();
            appServices.getDialogFragment().handleCreationError();
            appServices.clearState();
            UiHelpers.Helpers.restoreOrientation(this.context);
            appServices.lyraHandler.onPaymentRequest(new PaymentRequest(content));
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onError(LyraException exception, String response, Integer num) {
        m_2.f(exception, "exception");
        // Orientation is restored before the error is shown, as on success.
        UiHelpers.Helpers.restoreOrientation(this.context);
        this.dialog.showError(exception, response);
    }

    /**
     * Generic trick that lets a checked Throwable pass through as unchecked; it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
