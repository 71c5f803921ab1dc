/*
 * Shows a payment page in a WebView and reports its outcome to the order flow. onCreate reads the
 * order id, transaction number and a JSON-encoded TicketItem from the intent into the view model,
 * asks it to send browser info, then observes its LiveData. Results make the WebView visible and
 * go to UpdateStatusOrderCallback, state events toggle progress views or leave the screen, and
 * status events become order events. PaymentWebViewClient stops navigation to zensarel.com or its
 * subdomains and submits that URL to the view model, together with the browser values that
 * setupWebView's JavaScript probe stored in the activity's fields. Most steps catch exceptions and
 * pass them to toTreat instead of rethrowing.
 */
package eu.zensarel.nfcniceticket.ui.rce.updatestatusorder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import base.BaseActivity
import app.network.AppLogger.remoteAddress as getLocalIpAddress
import androidx.lifecycle.Observer as FunctionObserver
import app.timing.StringUtils2
import app.ticket.model.TicketItem
import app.ui.flow.ErrorDialogs

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson

import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoRCEActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.global.InfoElement

import java.net.HttpURLConnection

import rce.status.UpdateStatusOrderViewModel
import rce.status.UpdateStatusOrderCallback
import app.oneshot.OneShotValue
import app.payment4.PaymentStatus
import rce.status.EventType as UpdateStatusState

/**
 * Holds the view model, the WebView and the browser values shared between setupWebView (which
 * fills them) and PaymentWebViewClient (which sends them).
 */
class UpdateStatusOrderActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so the order id, transaction id and returned data
     * set in onCreate stay with it for the activity's lifetime.
     */
    val viewModel: UpdateStatusOrderViewModel by viewModels()
    /**
     * Null until setupWebView assigns it, which is why every use goes through a safe call.
     */
    var webView: WebView? = null

    /**
     * Browser values start as empty strings and are filled only when the JavaScript probe's
     * callback runs. A redirect handled before that sends them empty.
     */
    var userAgent = ""
    var colorDepth = ""
    var javaEnabled = ""
    var javaScriptEnabled = ""
    var language = ""
    var screenHeight = ""
    var screenWidth = ""
    var timeZone = ""
    @JvmField var redirectSeen = false

    /**
     * Looked up on each access. The safe cast yields null when the view is missing or has another
     * type.
     */
    val circularProgressIndicator: CircularProgressIndicator?
        get() = findViewById<View>(R.id.progressCircular) as? CircularProgressIndicator

    // Progress bar shown while the order request runs (the status callback toggles it)
    val progressIndicator: View?
        get() = findViewById(R.id.progress_indicator)

    // Progress bar placed inside the toolbar
    val progressBar: ProgressBar?
        get() = (findViewById<View>(R.id.toolbar) as Toolbar).findViewById<View>(R.id.progress_bar) as? ProgressBar

    companion object {
        /**
         * Serialises the TicketItem to JSON with Gson so it fits in a String extra. onCreate
         * parses it back with TicketItem::class.java, and the null transaction number becomes ""
         * there.
         */
        fun launch(
            activity: Activity,
            itemInfoWebApi: TicketItem,
            orderId: Int
        ) {
            try {
                val bundle = Bundle().apply {
                    putString("ITEM_INFO_WEB_API_EXTRA", Gson().toJson(itemInfoWebApi))
                    putInt("ORDER_ID_EXTRA", orderId)
                    putString("TRANSACTION_NUMBER_EXTRA", null)
                }
                // The extras are addressed to GalrezoRCEActivity, not to this class, although the
                // keys match the ones read in onCreate.
                val intent = Intent(activity, GalrezoRCEActivity::class.java)
                    .apply {
                        putExtras(bundle)
                    }
                activity.startActivity(intent)
            } catch (e: Exception) {
                // A failure to build or start the intent is handed to toTreat and the caller gets
                // no signal.
                e.toTreat()
            }
        }

        /**
         * Maps the current result's order code to a status string: code 1 gives "3", code 0 gives
         * "2", and no result, no orderEnum or any other code gives "UNKNOWN". The same 1→3,
         * otherwise-2 choice is made inline in handleRedirectUrl.
         */
        fun getStatusCode(activity: UpdateStatusOrderActivity): String {
            try {
                val orderEnum = activity.viewModel.resultLiveData.value?.value
                return when (orderEnum?.orderEnum?.code) {
                    1 -> {
                        "3"
                    }

                    0 -> {
                        "2"
                    }

                    else -> {
                        "UNKNOWN"
                    }
                }
            } catch (e: Exception) {
                e.toTreat()
                return "UNKNOWN"
            }
        }
    }

    /**
     * Reset per page load by onPageStarted. It keeps onPageFinished from hiding the progress views
     * when the load ended in an intercepted redirect.
     */
    private inner class PaymentWebViewClient : WebViewClient() {
        private var redirectHandled: Boolean = false
        /**
         * The request-based overload is used on newer API levels. A null request becomes the
         * string "null", which has no host, so it falls through to the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val redirectUrl = request?.url.toString()
            if (handleRedirectUrl(redirectUrl)) return true
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Older API levels call this String overload instead, so both overloads route through
         * handleRedirectUrl.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (handleRedirectUrl(url)) return true
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun isRedirectHost(url: String): Boolean {
            // The leading dot in the suffix check means "pay.zensarel.com" matches while
            // "xzensarel.com" does not. Comparison is on the lowercased host, so "Zensarel.COM"
            // also matches.
            val host = Uri.parse(url).host?.lowercase() ?: return false
            return host == "zensarel.com" || host.endsWith(".zensarel.com")
        }

        /**
         * Returns true to tell the WebView not to load the URL, because the view model takes over
         * from here. Non-matching hosts, and any exception, return false so the page loads
         * normally.
         */
        private fun handleRedirectUrl(url: String): Boolean {
            try {
                if (isRedirectHost(url)) {
                    // A URL containing "nok?" or "ko?" is sent with 302 (HTTP_MOVED_TEMP). Any
                    // other matching URL is sent with 300 (HTTP_MULT_CHOICE). For example,
                    // ".../pay/ko?id=5" gives 302 and ".../pay/ok?id=5" gives 300.
                    val statusCode =
                        if (url.contains("nok?") || url.contains("ko?")) {
                            HttpURLConnection.HTTP_MOVED_TEMP
                        } else {
                            HttpURLConnection.HTTP_MULT_CHOICE
                        }

                    redirectSeen = true
                    val webViewEntity = viewModel.resultLiveData.value?.value
                    // The third argument is 3 when the current result's order code is 1, otherwise
                    // 2. The REMOTE_ADDR element comes from getLocalIpAddress, the alias under
                    // which AppLogger.remoteAddress is imported.
                    viewModel.submitInfoElements(
                        2,
                        statusCode,
                        if (webViewEntity?.orderEnum?.code == 1) 3 else 2,
                        arrayOf(
                            InfoElement("urldata", url),
                            InfoElement(
                                "BROWSERACCEPTHEADER",
                                "*/*"
                            ),
                            InfoElement(
                                "BROWSERCOLORDEPTH",
                                colorDepth
                            ),
                            InfoElement(
                                "BROWSERJAVAENABLED",
                                javaEnabled
                            ),
                            InfoElement(
                                "BROWSERJAVASCRIPTENABLED",
                                javaScriptEnabled
                            ),
                            InfoElement(
                                "BROWSERLANGUAGE",
                                language
                            ),
                            InfoElement(
                                "BROWSERSCREENHEIGHT",
                                screenHeight
                            ),
                            InfoElement(
                                "BROWSERSCREENWIDTH",
                                screenWidth
                            ),
                            InfoElement(
                                "BROWSERTIMEZONE",
                                timeZone
                            ),
                            InfoElement(
                                "BROWSERUSERAGENT",
                                userAgent
                            ),
                            InfoElement(
                                "ORDERID",
                                viewModel.orderId.toString()
                            ),
                            InfoElement(
                                "REMOTE_ADDR",
                                getLocalIpAddress(applicationContext)
                            )
                        ),
                        viewModel.transactionId,
                        viewModel.authorizationNumber,
                        viewModel.couponValue
                    )
                    redirectHandled = true
                    return true
                }
                return false
            } catch (e: Exception) {
                e.toTreat()
                return false
            }
        }

        /**
         * Runs at the start of each navigation, so a redirect flag from an earlier load cannot
         * suppress hiding the progress views for the next page.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                super.onPageStarted(view, url, favicon)
                redirectHandled = false  //reset each new load
            } catch (e: Exception) {
                e.toTreat()
            }
        }

        /**
         * Hides both progress views when a page finishes, unless this load was intercepted, in
         * which case the view model's LOADING_FINISHED state hides them instead.
         */
        override fun onPageFinished(view: WebView, url: String) {
            try {
                if (!redirectHandled){
                    progressBar?.visibility = View.GONE
                    (findViewById<View>(R.id.progress_indicator) as? ProgressBar)?.visibility  =  View.GONE
                }
            }catch (e : Exception){
                e.toTreat()
            }

        }

        //Override the onReceivedError() method of WebViewClient:
        override fun onReceivedError( view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            try {
                super.onReceivedError(view, request, error)
                // Only main-frame failures are handled. Errors for images, scripts or other
                // subresources leave the page and the progress views alone.
                if (request != null && request.isForMainFrame) {
                    // Handle the error (e.g., show an error message)
                    progressBar?.visibility = View.GONE
                    (findViewById<View>(R.id.progress_indicator) as? ProgressBar)?.visibility  =  View.GONE
                    // Shows error code 1110 with the close-and-go-to-main action, then stops any
                    // loading still in progress.
                    ErrorDialogs.showError(
                        context = this@UpdateStatusOrderActivity,
                        activity = this@UpdateStatusOrderActivity,
                        code = 1110,
                        action = "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                    )
                    try {
                        webView?.stopLoading()
                    }catch (e : Exception){
                        e.toTreat()
                    }
                }
            }catch (e : Exception){
                e.toTreat()
            }
        }
        override fun onReceivedHttpError( view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            try {
                super.onReceivedHttpError(view, request, errorResponse)
            }catch (e : Exception){
                e.toTreat()
            }
        }
        /**
         * Defers to the default WebViewClient behaviour, which cancels the load on an SSL error.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            try {
                super.onReceivedSslError(view, handler, error)
            }catch (e : Exception){e.toTreat()
            }
        }

        /**
         * Returning null lets the WebView fetch every request itself.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return null
        }
    }

    /**
     * Configures the WebView and starts the browser-info probe. The view stays hidden until
     * resultLiveData emits.
     */
    fun setupWebView() {
        try {
            webView = findViewById<View>(R.id.webView) as WebView
            webView?.webViewClient = PaymentWebViewClient() // Set up a custom WebViewClient
            webView?.settings?.javaScriptEnabled = true // Enable JavaScript
            webView?.settings?.domStorageEnabled = true // Enable DOM storage
            webView?.settings?.allowFileAccess = true
            webView?.settings?.databaseEnabled = true
            webView?.settings?.setSupportZoom(false)
            webView?.visibility = View.GONE
            try {
                // evaluateJavascript delivers its result asynchronously as a JSON-encoded value,
                // so the fields below are set some time after this call returns. The string has
                // the form "KEY:value,KEY:value,...", and each value is looked up by its key.
                webView?.evaluateJavascript(
                    "(function() { return ('BROWSERCOLORDEPTH:'+screen.colorDepth+',BROWSERJAVAENABLED:'+navigator.javaEnabled()+',BROWSERLANGUAGE:'+navigator.language+',BROWSERSCREENHEIGHT:'+screen.height+',BROWSERSCREENWIDTH:'+screen.width+',BROWSERTIMEZONE:'+new Date().getTimezoneOffset()+',BROWSERUSERAGENT:'+navigator.userAgent);})();",
                    ValueCallback<String> { value ->
                        userAgent = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERUSERAGENT"
                        ).replace("\"", "")
                        colorDepth = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERCOLORDEPTH"
                        )
                        javaEnabled = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERJAVAENABLED"
                        )
                        language = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERLANGUAGE"
                        ).replace("\"", "")
                        screenHeight = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERSCREENHEIGHT"
                        )
                        screenWidth = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERSCREENWIDTH"
                        )
                        timeZone = StringUtils2.getValueAfterInfoElementKey(
                            value,
                            "BROWSERTIMEZONE"
                        )
                    })
            } catch (e: Exception) {
                e.toTreat()
            }
            // Set to "true" directly, independent of the probe, matching the javaScriptEnabled
            // setting applied above.
            javaScriptEnabled = "true"
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Registers observers tied to this activity's lifecycle, so they receive events only while it
     * is started. Because LiveData replays the latest value, a result posted before this runs is
     * still delivered.
     */
    private fun observeViewModel() {
        try {
            // Two separate observers on resultLiveData: this one only reveals the WebView, and the
            // next passes the same value to the page callback.
            viewModel.resultLiveData.observe(this, FunctionObserver { result ->
                webView?.visibility = View.VISIBLE
            })
            // The payment page (UpdateStatusOrderCallback 0) and the order's outcome, which the status
            // dispatcher posts on statusEvent, as the callback's order events (1).
            viewModel.resultLiveData.observe(this, FunctionObserver { page -> UpdateStatusOrderCallback(this, 0)(page) })
            // For each status event, SUCCESS becomes ON_SUCCESS. Any other status sets its error
            // code on the ON_ORDER_REQUESTED constant, which is then passed on. take() is applied
            // per event, and a null take() result is skipped.
            viewModel.statusEvent.observe(this, FunctionObserver { status -> status.take()?.let { UpdateStatusOrderCallback(this, 1)(OneShotValue(if (it == PaymentStatus.SUCCESS) UpdateStatusState.ON_SUCCESS else UpdateStatusState.ON_ORDER_REQUESTED.apply { code = it.errorCode })) } })
            viewModel.stateLiveData.observe(this, FunctionObserver { state ->
                if (state != null) {
                    // States other than the four listed here are ignored.
                    when (state.take()) {
                        UpdateStatusState.LOADING -> {
                            // Show progress bar (if needed)
                            try {
                                findViewById<View>(R.id.progress_indicator).visibility  =  View.VISIBLE
                            }catch (e : Exception){
                                e.toTreat()
                            }
                        }

                        UpdateStatusState.LOADING_FINISHED -> {
                            // Hide progress bar (if needed)
                            try {
                                progressBar?.visibility = View.GONE
                                findViewById<View>(R.id.progress_indicator).visibility  =  View.GONE
                            }catch (e : Exception){
                                e.toTreat()
                            }
                        }
                        // Both error states stop the WebView and leave through the back callback
                        // registered below, which finishes the activity.
                        UpdateStatusState.INTERNET_ERROR -> {
                            webView?.stopLoading()
                            onBackPressed()
                        }
                        UpdateStatusState. UNKNOWN_ERROR -> {
                            webView?.stopLoading()
                            onBackPressed()
                        }
                        else -> Unit
                    }
                }
            })

            // Enabled from registration onward. Back, and every onBackPressed() call after this
            // point, finish the activity without any further step.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_help_contact, menu)
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Without returned data there is nothing to show, so the screen is left. With data, the
     * WebView is revealed and both progress views are hidden.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.returnedData != null) {
            webView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            circularProgressIndicator?.visibility = View.GONE
        }else{
            onBackPressed()
        }
    }

    /**
     * Order matters: the WebView is set up before the intent is read, and observers are attached
     * only after the browser info request has been sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_update_status_order)

            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            toolbar.findViewById<View>(R.id.toolbar_title).visibility = View.VISIBLE
            setSupportActionBar(toolbar)
            setupWebView()

            progressBar?.visibility = View.VISIBLE
            circularProgressIndicator?.visibility = View.GONE
            findViewById<View>(R.id.show_details_ll).visibility  =  View.GONE

            // A missing order id calls onBackPressed, but the method still goes on to read the
            // other extras.
            if (intent.hasExtra("ORDER_ID_EXTRA")){
                viewModel.orderId = intent.getIntExtra("ORDER_ID_EXTRA",0)
            }else{
                onBackPressed()
            }

            viewModel.transactionId = intent.getStringExtra("TRANSACTION_NUMBER_EXTRA") ?: ""
            if (intent.hasExtra("ITEM_INFO_WEB_API_EXTRA")) {
                viewModel.returnedData =
                    Gson().fromJson(
                        intent.getStringExtra("ITEM_INFO_WEB_API_EXTRA"),
                        TicketItem::class.java
                    )
                // The eight browser fields are passed as empty strings here. The probed values are
                // sent only with the redirect submission.
                viewModel.returnedData?.let { data ->
                    viewModel.sendBrowserInfoWebApi(
                        data,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        this
                    )
                }?: run {
                    onBackPressed()
                }
            } else{
                onBackPressed()
            }
            observeViewModel()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Removes this activity's resultLiveData observers explicitly. LiveData also drops
     * lifecycle-bound observers when the owner reaches DESTROYED.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            // Clean up observers
            viewModel.resultLiveData.removeObservers(this)
        }catch (e : Exception){
            e.toTreat()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                // The toolbar's up button behaves like back.
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.toTreat()
            // On an exception the item is reported as handled, so the menu event is not passed
            // further.
            return true
        }
    }

}
