/*
 * Methods exposed to the page's JavaScript through @JavascriptInterface. They hand the page's
 * outcomes (cancel, choice, success, error, DCC results) to the WebManager's form listener and
 * hand it the instruction, receipt URL and redirect URL. WebView calls these methods on a
 * background thread, so the receipt-closing and DCC-error paths post a WebManagerTask to the main
 * looper. Most outcome methods end by setting paymentState to NONE. The listener is a Kotlin
 * lateinit property, so reading it unset throws UninitializedPropertyAccessException.
 */
package app.payment3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.manager.WebManager;

import lyra.callback.PaymentListener;
import errors.ErrorCode;

import app.payment.PaymentSession;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import text.StringFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;

import payment.ui.AppServices;
import payment.ui.PaymentFormPresenter;
import payment.ui.ValidationResult;

import app.payment4.PaymentStatus;
import state.PaymentMode;

public final class JavascriptBridge {
  /**
   * Shared with PaymentWebViewClient, WebManagerTask and BridgeTask, which read and write its
   * state, instruction, response and lastError fields.
   */
  public final WebManager webManager;
  
  public JavascriptBridge(WebManager manager) {
    this.webManager = manager;
  }
  
  @JavascriptInterface
  public final void cancel(String res) {
    Intrinsics.checkNotNullParameter(res, "res");
    WebManager webManager1 = this.webManager;
    ValidationResult validationResult1 = webManager1.paymentFormGeneratorListener;
    if (validationResult1 != null) {
      ((AppServices)validationResult1).onCancel();
      webManager1.paymentState = PaymentMode.NONE;
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
    throw null;
  }
  
  @JavascriptInterface
  public final void choice(String res) {
    // Hides the web view, stores the parsed JSON as the session's paramsJson, then calls onResult,
    // so the result handler can read the new params.
    try {
      Intrinsics.checkNotNullParameter(res, "res");
      WebManager webManager = this.webManager;
      ValidationResult validationResult1 = webManager.paymentFormGeneratorListener;
      if (validationResult1 != null) {
        AppServices appServices1 = (AppServices)validationResult1;
        appServices1.setWebViewVisible(false);
        PaymentSession paymentSession = ((PaymentFormPresenter)appServices1).getVadConfig();
        // Malformed JSON throws JSONException here, after the web view is hidden and before the
        // state is reset.
        JSONObject jSONObject = new JSONObject(res);
        paymentSession.getClass();
        paymentSession.paramsJson = jSONObject;
        appServices1.onResult();
        webManager.paymentState = PaymentMode.NONE;
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
      throw null;
    } catch (Throwable throwable) {
      // Passes the checked JSONException on unchanged without a throws clause.
      throw rethrow(throwable);
    }
  }
  
  @JavascriptInterface
  public final void closeReceipt() {
    // Posts kind 1, which hands the saved response to onDccResponse on the main thread; the state
    // is reset right away, before that task runs.
    Handler handler = new Handler(Looper.getMainLooper());
    WebManager webManager = this.webManager;
    handler.post(new WebManagerTask(webManager, 1));
    webManager.paymentState = PaymentMode.NONE;
  }
  
  @JavascriptInterface
  public final void dccError(String res) {
    Intrinsics.checkNotNullParameter(res, "res");
    String str2 = JavascriptBridge.class.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
    // With lastError "x" and res "y", the log message ends with "{answer=x, res=y}".
    Pair[] arrayOfApiResult = new Pair[2];
    WebManager webManager1 = this.webManager;
    String str1 = webManager1.lastError;
    arrayOfApiResult[0] = new Pair("answer", str1);
    arrayOfApiResult[1] = new Pair("res", res);
    String str3 = "DCC encounter error, default case was called. " + MapsKt.mapOf(arrayOfApiResult);
    Intrinsics.checkNotNullParameter(str3, "message");
    Log.e("SdkLogger(" + str2 + ")", str3);
    Handler handler = new Handler(Looper.getMainLooper());
    WebManager webManager2 = this.webManager;
    // Kind 0 hands lastError to onDccAnswer on the main thread.
    handler.post(new WebManagerTask(webManager2, 0));
    webManager2.paymentState = PaymentMode.NONE;
  }

  @JavascriptInterface
  public final void error(String err) {
      Intrinsics.checkNotNullParameter(err, "err");
      WebManager webManager1 = this.webManager;
      ValidationResult validationResult1 = webManager1.paymentFormGeneratorListener;
      if (validationResult1 != null) {
          String str = webManager1.instruction;
          AppServices appServices1 = (AppServices)validationResult1;
          appServices1.setWebViewVisible(false);
          boolean bool = false;
          if (str != null) {
              try {
                  JSONObject jSONObject = new JSONObject(str);
                  // Invalid JSON leaves bool false, so an unparsable instruction is treated as a
                  // real run and goes through the full stop.
                  bool = jSONObject.optBoolean("isTesting");
              } catch (JSONException jSONException) {
              }
              if (!bool) {
                  // Stops processing, logs the JavaScript failure, reports MOB_999 to the payment
                  // listener, resets the engine, then dismisses the view and finishes.
                  appServices1.setProcessState(PaymentStatus.STOP);
                  String str1 = appServices1.getClass().toString();
                  Intrinsics.checkNotNullExpressionValue(str1, "toString(...)");
                  String str2 = "3DS2 authentication JS library failed unexpectedly: ".concat(err);
                  Intrinsics.checkNotNullParameter(str2, "message");
                  Log.e("SdkLogger(" + str1 + ')', str2);
                  PaymentListener paymentListener = ((PaymentFormPresenter)appServices1).getLyraHandler();
                  ErrorCode errorCode = ErrorCode.INVALID_KEY;
                  LyraException lyraException = new LyraException("MOB_999", "Unexpected error", "", "", null, true);
                  paymentListener.onError(lyraException, null);
                  ((app.payment2.PaymentSession)((PaymentFormPresenter)appServices1).engineHandlerListener).resetState();
                  appServices1.getPaymentView().dismiss();
                  appServices1.finish();
              }
          }
          webManager1.paymentState = PaymentMode.NONE;
          return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
      throw null;
  }
  
  @JavascriptInterface
  public final String instruction() {
    return this.webManager.instruction;
  }
  
  @JavascriptInterface
  public final void ready() {}
  
  @JavascriptInterface
  public final String receiptUrl() throws JSONException {
    // The response must hold _reserved.receipt.url: a missing object makes optJSONObject return
    // null and throws NullPointerException, while a missing url throws JSONException.
    String str2 = this.webManager.response;
    String str3 = (new JSONObject(str2)).optJSONObject("_reserved").optJSONObject("receipt").getString("url");
    String str1 = Locale.getDefault().getLanguage();
    // The language is always joined with "&": "...?id=7" with a French locale becomes
    // "...?id=7&language=fr".
    str3 = str3 + "&language=" + str1;
    return str3;
  }
  
  @JavascriptInterface
  public final String redirectUrl() {
    return this.webManager.getRedirectUrl();
  }
  
  @JavascriptInterface
  public final void success(String res) {
    try {
      Intrinsics.checkNotNullParameter(res, "res");
      WebManager webManager = this.webManager;
      ValidationResult validationResult1 = webManager.paymentFormGeneratorListener;
      if (validationResult1 != null) {
        AppServices appServices1 = (AppServices)validationResult1;
        appServices1.setWebViewVisible(false);
        PaymentSession paymentSession = ((PaymentFormPresenter)appServices1).getVadConfig();
        JSONObject jSONObject = new JSONObject(res);
        paymentSession.getClass();
        paymentSession.infoJson = jSONObject;
        appServices1.onResult();
        webManager.paymentState = PaymentMode.NONE;
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
      throw null;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /* Rethrows checked exceptions without declaring them. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
