/*
 * Hosts a payment page in a WebView and turns the shop-return redirect into a payment result for
 * PaymentViewModel. onCreate builds the toolbar and WebView, attaches observers to the view
 * model's navigationEvents and uiState, posts LOADING and starts OgonePaymentInitCoroutine on a
 * background dispatcher. PaymentWebViewClient watches every navigation: when the URL's host is the
 * shop host or a subdomain of it, handleUrl derives a status code and sends it to loadCouponValue
 * with the URL and the browser fields. The `handled` flag, shared between handleUrl, onPageStarted
 * and onPageFinished, keeps the progress bars from being hidden after a return URL has been
 * intercepted.
 */
package eu.zensarel.nfcniceticket.ui.payment.ogone

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.callbacks.ActivityEventHandler
import app.format.formatAmount
import app.network.AppLogger
import app.oneshot.OneShotValue
import app.payment.ogone.HtmlResultCallback
import app.payment.ogone.LoadingState
import app.payment.ogone.OgoneStateHandler as OgoneEventHandler
import app.payment.ogone.OgonePaymentInitCoroutine
import app.payment.ogone.PaymentViewModel
import app.payment.ogone.WebViewMode
import app.purchasehistory.FunctionObserver
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.Article
import eu.zensarel.sdkticketing.types.global.InfoElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OgoneActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0


        @JvmStatic
        fun OgoneActivity.statusCodeOf(): String = try {
            val orderUi = viewModel.navigationEvents.value?.value
            when (orderUi?.updateStatusOrderEnum?.code) {
                WebViewMode.SHOW_WEB_VIEW_AND_LOAD_URL.code -> "3"
                0 -> "2"
                else -> "UNKNOWN"
            }
        } catch (ex: Exception) {
            ex.toTreat()
            "UNKNOWN"
        }
    }


    val viewModel: PaymentViewModel by viewModels()

    fun observeViewModel() {
        try {
            // Both LiveData streams go to OgoneEventHandler instances built on this activity and
            // told apart only by their second argument; observing with `this` ties delivery to the
            // activity lifecycle.
            viewModel.navigationEvents.observe(this, FunctionObserver(6, OgoneEventHandler(this, 0)))
            viewModel.uiState.observe(this, FunctionObserver(6, OgoneEventHandler(this, 1)))

        } catch (ex: Exception) {
            ex.toTreat()
        }

    }


    /**
     * Set to true once a shop-return URL has been intercepted; nothing in this class sets it back
     * to false.
     */
    @JvmField var returnedToShop = false
    @JvmField var webView: WebView? = null

    /**
     * Looks the view up again on every access. The cast to Toolbar is unchecked, so a missing
     * toolbar throws, while a child that is not a ProgressBar gives null.
     */
    val toolbarProgressBar: ProgressBar?
        get() {
            val toolbar = findViewById<View>(R.id.toolbar_title) as Toolbar
            val toolbarProgressBarView = toolbar.findViewById<View>(R.id.toolbar_progress_bar)
            return if (toolbarProgressBarView is ProgressBar) {
                toolbarProgressBarView
            } else {
                null
            }
        }

    val progressBar: ProgressBar?
        get() {
            return findViewById<View>(R.id.progressbar)?.let {
                it as? ProgressBar
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // If any setup step throws, onCreate returns early, so the init coroutine and the
        // back-press callback are never registered.
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_ogone)
            val toolbar = findViewById<View>(R.id.toolbar_title) as Toolbar
            toolbar.apply { findViewById<View>(R.id.toolbar_image).visibility = View.VISIBLE }
            setSupportActionBar(toolbar)
            setupWebView()
            toolbarProgressBar?.apply { visibility = View.VISIBLE }
            progressBar?.apply { visibility = View.VISIBLE }
            observeViewModel()
            viewModel.resetFields()
        } catch (ex: Exception) {
            ex.toTreat()
            return
        }

        try {
            // LOADING is posted before the init coroutine starts, so observers see the loading
            // state first. The coroutine runs in viewModelScope on Dispatchers.Default, so it is
            // bound to the view model's lifetime rather than the activity's.
            viewModel.uiState.value = OneShotValue(LoadingState.LOADING)
            viewModel.viewModelScope.launch(Dispatchers.Default, block = OgonePaymentInitCoroutine(
                intent,
                viewModel,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                this@OgoneActivity
            ))
        } catch (ex: Exception) {
            ex.toTreat()
        }

        try {
            // Registered with `this` as lifecycle owner; the home button also reaches it, because
            // onOptionsItemSelected calls onBackPressed, which goes through this dispatcher.
            onBackPressedDispatcher.addCallback(this, ActivityEventHandler(this, 8))
        } catch (ex: Exception) {
            ex.toTreat()
        }

    }

    /**
     * Browser attributes sent with the payment result; each stays an empty string unless it is
     * assigned. In this class only browserJavaScriptEnabled is set, in setupWebView.
     */
    @JvmField var browserColorDepth: String = ""
    @JvmField var browserJavaEnabled: String = ""
    @JvmField var browserJavaScriptEnabled: String = ""
    @JvmField var browserLanguage: String = ""
    @JvmField var browserScreenHeight: String = ""
    @JvmField var browserScreenWidth: String = ""
    @JvmField var browserTimeZone: String = ""
    @JvmField var browserUserAgent: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        try {
            webView = (findViewById<View>(R.id.webView) as WebView).apply {
                webViewClient = PaymentWebViewClient()
                settings?.javaScriptEnabled = true
                settings?.domStorageEnabled = true
                settings?.allowFileAccess = true
                settings?.databaseEnabled = true
                settings?.setSupportZoom(false)
                
                // The WebView starts hidden; this class does not make it visible again.
                visibility = View.GONE
            }
            
            try {
                // The script returns a single comma-separated string of KEY:value pairs for color
                // depth, Java support, language, screen size, timezone offset and user agent. The
                // result is delivered asynchronously to HtmlResultCallback.
                webView?.evaluateJavascript(
                    """(function() { return ('BROWSERCOLORDEPTH:'+screen.colorDepth+',BROWSERJAVAENABLED:'+navigator.javaEnabled()+',BROWSERLANGUAGE:'+navigator.language+',BROWSERSCREENHEIGHT:'+screen.height+',BROWSERSCREENWIDTH:'+screen.width+',BROWSERTIMEZONE:'+new Date().getTimezoneOffset()+',BROWSERUSERAGENT:'+navigator.userAgent);})();""",
                    HtmlResultCallback(this, 0))
            } catch (ex: Exception) {
                ex.toTreat()
            }

            // Recorded as "true" because JavaScript was enabled on the WebView settings above.
            browserJavaScriptEnabled = "true"

        } catch (ex: Exception) {
            ex.toTreat()
        }

    }

    inner class PaymentWebViewClient : WebViewClient() {
        var handled: Boolean = false

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val urlString: String = request?.url.toString()
            // Returning true cancels the WebView's own load of a URL that handleUrl consumed.
            // Otherwise the default behaviour applies. A null request becomes the string "null",
            // which has no host and is never treated as a return URL.
            return if (handleUrl(urlString)) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        /**
         * Older string-based overload, routed through the same handleUrl check as the
         * request-based one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (handleUrl(url)) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                super.onPageStarted(view, url, favicon)
                // Each new page load clears the flag, so only a return URL intercepted during the
                // current load keeps the progress bars visible.
                handled = false
            } catch (ex: Exception) {
                ex.toTreat()
            }

        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            try {
                super.onReceivedError(view, request, error)
                // A main-frame failure logs the error, hides the progress bars, shows the blocking
                // error dialog and stops loading. Failures of sub-resources such as images or
                // scripts are only logged.
                if (request != null && request.isForMainFrame) {
                    Exception("[EVENT] RECEIVED ERROR ${error?.description} with code ${error?.errorCode} ON PAGE : ${request.url}").toTreat()
                    hideProgressBars()
                    ErrorDialogs.showError(this@OgoneActivity, this@OgoneActivity, 1110, "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION")
                    webView?.stopLoading()
                } else {
                    Exception("[EVENT] RECEIVED ERROR ${error?.description} with code ${error?.errorCode} ON PAGE : ${request?.url}").toTreat()
                }
            } catch (ex: Exception) {
                ex.toTreat()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            try {
                // After a return URL is intercepted, the progress bars stay visible while the view
                // model processes the result.
                if (!handled) {
                    hideProgressBars()
                }
            } catch (ex: Exception) {
                ex.toTreat()
            }

        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return null
        }

        fun handleUrl(uri: String?): Boolean {
            try {
                // A null URI gives false. For a return URL, the UI status is "302" when the URL
                // contains "nok?" or "ko?" and "300" otherwise: ".../ko?id=5" gives 302, while
                // ".../ok?id=5" gives 300.
                return uri?.run {
                    when {
                        // Return to the shop URL: report the payment result to the view model
                        isShopReturnUrl(this) -> {
                            val statusCodeOfUi = if (this.contains("nok?") || this.contains("ko?")) "302" else "300"
                            returnedToShop = true
                            this.apply {
                                viewModel.loadCouponValue(
                                    2,
                                    statusCodeOfUi.toInt(),
                                    viewModel.navigationEvents.value?.value?.updateStatusOrderEnum?.code?.run {
                                        when (this) {
                                            WebViewMode.SHOW_WEB_VIEW_AND_LOAD_URL.code -> 3
                                            else -> 2
                                        }
                                    } ?: 2,
                                    arrayOf<InfoElement>(
                                        InfoElement(
                                            "urldata",
                                            uri
                                        ),
                                        InfoElement(
                                            "BROWSERACCEPTHEADER",
                                            "*/*"
                                        ),
                                        InfoElement(
                                            "BROWSERCOLORDEPTH",
                                            browserColorDepth
                                        ),
                                        InfoElement(
                                            "BROWSERJAVAENABLED",
                                            browserJavaEnabled
                                        ),
                                        InfoElement(
                                            "BROWSERJAVASCRIPTENABLED",
                                            browserJavaScriptEnabled
                                        ),
                                        InfoElement(
                                            "BROWSERLANGUAGE",
                                            browserLanguage
                                        ),
                                        InfoElement(
                                            "BROWSERSCREENHEIGHT",
                                            browserScreenHeight
                                        ),
                                        InfoElement(
                                            "BROWSERSCREENWIDTH",
                                            browserScreenWidth
                                        ),
                                        InfoElement(
                                            "BROWSERTIMEZONE",
                                            browserTimeZone
                                        ),
                                        InfoElement(
                                            "BROWSERUSERAGENT",
                                            browserUserAgent
                                        ),
                                        InfoElement(
                                            "REMOTE_ADDR",
                                            AppLogger.remoteAddress(
                                                this@OgoneActivity.applicationContext
                                            )
                                        )
                                    ),
                                    viewModel.transactionId,
                                    viewModel.authorizationNumber,
                                    viewModel.couponCode
                                )
                            }

                            // Marks this load as consumed so onPageFinished leaves the progress
                            // bars up, and returning true stops the WebView from loading the
                            // return URL itself.
                            handled = true
                            true
                        }
                        else -> false
                    }
                } ?: false
            } catch (ex: Exception) {
                ex.toTreat()
                // Any exception is logged and the URL is left to the WebView's default handling.
                return false
            }

        }

        private fun isShopReturnUrl(url: String): Boolean {
            // A relative or malformed URL has no host and is rejected. The host must equal the
            // shop host or end with "." plus it, so "pay.<shop host>" matches, but a host that
            // merely ends in the same letters without the dot does not.
            val host = Uri.parse(url).host ?: return false
            return host.equals("myshop.com", ignoreCase = true) ||
                host.endsWith(".myshop.com", ignoreCase = true)
        }
    }

    /**
     * Each getter looks its view up again and tolerates a missing ProgressBar.
     */
    private fun hideProgressBars() {
        toolbarProgressBar?.apply { visibility = View.GONE }
        progressBar?.apply { visibility = View.GONE }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) {
                // A call routed through onBackPressedDispatcher, so the ActivityEventHandler
                // registered in onCreate decides what happens.
                onBackPressed()
                return true
            }
            return super.onOptionsItemSelected(item)
        } catch (ex: Exception) {
            ex.toTreat()
            // An exception still reports the item as consumed.
            return true
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.ogone_menu, menu)
            
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                // Picks the price shown in the title in priority order: the matching article when
                // an article code and a tariff exist, otherwise the discounted tariff price,
                // otherwise the base tariff price. If none applies, the title is left unchanged.
                if (viewModel.articleCode.isNotEmpty() && (viewModel.tariff != null)) {
                    // An article code with no match in the tariff's articles shows a price of 0.0
                    // rather than falling through to the other branches.
                    val tariffActualPrice = viewModel.tariff?.articles?.filterArticleCode(
                        viewModel.articleCode
                    )?.price ?: 0.0
                    title = "${resources.getString(R.string.ogone_action_menu_item_title)} ${tariffActualPrice.formatAmount()}\u20AC"
                } else if (viewModel.tariffWithDiscount != null) {
                    title = "${resources.getString(R.string.ogone_action_menu_item_title)} ${viewModel.tariffWithDiscount?.discount?.discountedPrice?.formatAmount()}\u20AC"
                } else if (viewModel.tariff != null) {
                    title = "${resources.getString(R.string.ogone_action_menu_item_title)} ${viewModel.tariff?.price?.formatAmount()}\u20AC"
                }
                
            }
        } catch (ex: Exception) {
            ex.toTreat()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        try {
            // Clears the view model's fields before detaching observers; only the navigationEvents
            // observers are removed explicitly here.
            viewModel.resetFields()
            viewModel.navigationEvents.removeObservers(this)
        } catch (ex: Exception) {
            ex.toTreat()
        }

        // super.onDestroy runs in its own try block, so it still runs when the cleanup above
        // throws.
        try {
            super.onDestroy()
        } catch (ex: Exception) {
            ex.toTreat()
        }

    }

}

/**
 * Returns the first article whose code equals articleCode exactly, or null when none does or the
 * array is empty.
 */
private fun Array<Article>.filterArticleCode(articleCode: String) = this.firstOrNull { article ->
    article.articleCode == articleCode
}
