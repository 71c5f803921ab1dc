/*
 * A WebView that loads a payment form from a JSON instruction. loadPaymentForm stores the listener
 * and the instruction, and clears response and lastError. It then checks that the JSON parses,
 * builds the form address with getRedirectUrl and runs a CredentialsProvider on AsyncTask's
 * executor. Invalid JSON instead reports onError and resets paymentState to NONE. The web client,
 * the chrome client and the JavaScript bridge registered as "sdk" all receive this view, so they
 * share its public fields.
 */
package com.ixleria.sdk.manager

import I4.CredentialsProvider
import payment.ui.AppServices
import payment.ui.ValidationResult as PaymentFormListener
import app.payment3.ChoiceCallback
import state.PaymentMode as EventCallback
import app.payment3.JavascriptBridge
import app.payment3.PaymentWebViewClient
import app.payment3.WebChromeClient as WebViewChromeClient
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.AsyncTask
import android.util.AttributeSet
import android.webkit.WebView
import org.json.JSONObject
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class WebManager(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    lateinit var paymentFormGeneratorListener: PaymentFormListener
    @JvmField var paymentState: EventCallback
    @JvmField var lastError: String = ""
    @JvmField var instruction: String = ""
    @JvmField var response = ""
    /** The 3-D Secure answer the 3ds page is opened for. */
    @JvmField var threeDsResponse = ""

    companion object {
        private const val INITIAL_STATE = 0
    }

    init {
        paymentState = EventCallback.NONE
        val myWebClient: PaymentWebViewClient = PaymentWebViewClient(this)
        settings.javaScriptEnabled = true
        // Remote debugging follows the app's debuggable flag, so it stays off in non-debuggable
        // builds; the setting applies to every WebView in the process.
        setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        val javascriptInterface = JavascriptBridge(this)
        this.addJavascriptInterface(javascriptInterface, "sdk")
        this.webChromeClient = WebViewChromeClient(this, 0)
        this.webViewClient = myWebClient
    }

    /**
     * Reads redirectUrl from the stored instruction and appends the device language. For example,
     * redirectUrl "R" under a French locale yields "R&language=fr", and a missing key gives an
     * empty base, so the result is "&language=fr". This throws if instruction is not valid JSON.
     */
    fun getRedirectUrl(): String {
        return JSONObject(instruction)
            .optString("redirectUrl")
            .plus("&language=")
            .plus(Locale.getDefault().language)
    }

    fun loadPaymentForm(instruction : String, paymentFormGeneratorListener: AppServices) {
        this.paymentFormGeneratorListener = paymentFormGeneratorListener
        response = ""
        this.instruction = instruction
        lastError = ""
        try {
            JSONObject(instruction)
            //instruction is a valid json
            val paymentFormUrl = getRedirectUrl()
            val credentialsProvider =
                CredentialsProvider(this, paymentFormUrl, ChoiceCallback(this, instruction, 1))
            AsyncTask.execute(credentialsProvider)

        } catch (eget: Exception){
            (this.paymentFormGeneratorListener as AppServices).onError("instruction not valid")
            //instruction is not a valid json
            paymentState = EventCallback.NONE
            return
        }

    }


}
