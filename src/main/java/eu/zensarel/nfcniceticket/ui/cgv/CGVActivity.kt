/*
 * Shows the terms and conditions in a WebView, either as an accept/decline step or as a read-only
 * view. Both companion functions launch this screen: one only when the stored acceptance flag is
 * unset, the other with an extra that keeps the buttons hidden. onCreate wires the buttons,
 * toolbar, progress bar and WebView client and observes viewModel.state, while onResume starts
 * CgvLoadBlock on the IO dispatcher. The inner WebViewClientImpl hides the progress bar once a
 * page finishes and hands http(s) and mailto links to other apps.
 */
package eu.zensarel.nfcniceticket.ui.cgv

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.timing.ScreenCallbackDispatcher
import cgv.ui.CgvClickListener
import cgv.CgvLoadBlock
import cgv.ui.CgvViewModel
import kotlinx.coroutines.Dispatchers
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.launch
import app.tariffs.ui.FunctionObserverAdapter
import wallet.prefs.WalletPrefs

class CGVActivity: AppCompatActivity() {

    private val viewModel by viewModels<CgvViewModel>()

    /**
     * Set in onCreate; it stays null if onCreate throws before that point, so every use goes
     * through a safe call.
     */
    var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    companion object {

        /**
         * onCreate only tests whether this extra is present with hasExtra, so the boolean value
         * stored under it is never read.
         */
        private const val CGV_ACCESS_READ_ONLY_KEY = "CGV_ACCESS_READ_ONLY"

        /**
         * Read with a default of false, so a missing entry counts as not accepted.
         */
        private const val CGV_ACCEPTED_KEY = "CGV_ACCEPTED_KEY"


        /**
         * Starts the CGV screen if the CGV Terms and Conditions have not been accepted yet.
         *
         * @param ctx The context used to access shared preferences and build the launch intent.
         * @param startCgvScreenForResult The launcher used to start the CGV activity for a result.
         * @return `true` if the CGV terms and conditions have not been accepted yet and the CGV screen was launched,
         *         `false` if the terms and conditions have already been accepted.
         */
        fun startIfNotAccepted(ctx: Context?, startCgvScreenForResult: ActivityResultLauncher<Intent>) : Boolean {
            // A null prefs object also yields false through the elvis operator, so the screen is
            // launched in that case too.
            val accepted = WalletPrefs(ctx).prefs?.getBoolean(CGV_ACCEPTED_KEY, false) ?: false
            if (!accepted) {
                startCgvScreenForResult.launch(
                    Intent(ctx, CGVActivity::class.java)
                )
            }

            // True exactly when the launcher was called.
            return !accepted
        }

        /**
         * Opens the CGV screen in read-only mode.
         *
         * This function starts the [CGVActivity] with a flag ([CGV_ACCESS_READ_ONLY_KEY])
         * so that the accept and decline buttons are not displayed.
         * It is used to allow users to review the CGV without taking any action.
         *
         * @param context The context used to start the activity.
         */
        fun openReadOnly(context: Context) {
            try {
                context.startActivity(
                    Intent(context, CGVActivity::class.java).apply {
                        putExtra(CGV_ACCESS_READ_ONLY_KEY, true)
                    }
                )
            } catch (e: Exception) {
                // A failed start is passed to toTreat instead of reaching the caller.
                e.toTreat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_cgv)

            // Without the extra, the screen acts as the acceptance step and shows both buttons.
            val readOnly = intent.hasExtra(CGV_ACCESS_READ_ONLY_KEY)
            if (!readOnly) {

                // Already accepted: the caller receives RESULT_OK. finish() does not return early,
                // so the rest of onCreate still runs.
                if (WalletPrefs(this).prefs?.getBoolean(CGV_ACCEPTED_KEY, false) == true) {
                    try {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }

                findViewById<View>(R.id.btn_decline).visibility = View.VISIBLE
                findViewById<View>(R.id.btn_accept).visibility = View.VISIBLE

                // The two listeners differ only by their second argument: 0 for decline and 1 for
                // accept.
                findViewById<View>(R.id.btn_decline).setOnClickListener(
                    CgvClickListener(this, 0)
                )

                findViewById<View>(R.id.btn_accept).setOnClickListener(
                    CgvClickListener(this, 1)
                )
            }

            val toolbar = findViewById<View>(R.id.cgv_toolbar) as? Toolbar
            // The progress bar sits inside the toolbar, and the safe casts leave it null if either
            // view is missing.
            progressBar = toolbar?.findViewById<View>(R.id.progress_bar) as? ProgressBar

            setSupportActionBar(toolbar)

            // A hard cast, unlike the toolbar. If it fails, the outer catch skips the client and
            // observer setup below.
            webView = findViewById<View>(R.id.cgv_webview) as WebView

            // Stays visible until WebViewClientImpl.onPageFinished hides it.
            progressBar?.visibility = View.VISIBLE

            webView?.webViewClient = WebViewClientImpl(progressBar)

            viewModel.state.observe(this, FunctionObserverAdapter(5, ScreenCallbackDispatcher(this, 7)))
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_default, menu)

            supportActionBar?.let { actionBar ->
                actionBar.title = resources.getString(R.string.privacy_policy_screen_toolbar_title)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // The toolbar's up arrow behaves like the back button.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                return true
            }

            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.toTreat()
            // After an exception the event is still reported as handled.
            return true
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            val cgvViewModel = viewModel
            // Runs on every resume, so returning to the screen starts another load. The job lives
            // in viewModelScope, not in the activity's lifecycle.
            cgvViewModel.viewModelScope.launch(Dispatchers.IO, block = CgvLoadBlock(cgvViewModel))
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    inner class WebViewClientImpl(private val progressBar: ProgressBar?) : WebViewClient() {
        /**
         * The older String overload blocks every navigation by returning true. Newer platforms
         * call the WebResourceRequest overload below instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Web links are opened in an external browser
            if (view != null && request?.url != null) {
                if (request!!.url.toString()
                        .startsWith("http://", false) || request.url.toString()
                        .startsWith("https://", false)
                ) {
                    val browseIntent = Intent(Intent.ACTION_VIEW, request.url)
                    view.context.startActivity(browseIntent)
                    return true
                }
            }

            // Mail links are handed to a mail app with the recipients filled in
            if (view != null && request?.url != null) {
                if (request!!.url.toString().startsWith("mailto:", false)) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // Setting ACTION_SENDTO with a bare mailto: URI limits the handlers to mail
                    // apps, and the recipients travel in EXTRA_EMAIL.
                    intent.data = Uri.parse("mailto:")
                    val recipients =
                        request.url.toString().split(":", ignoreCase = false, limit = 0)
                    // For "mailto:A;B", splitting on ":" gives ["mailto", "A;B"]. The last part is
                    // "A;B", which the split below turns into ["A", "B"].
                    val email = recipients.last()
                    // A bare "mailto:" gives an empty last part, so no recipients are added.
                    if (!TextUtils.isEmpty(email)) {
                        val emailAddresses =
                            email.split(";", ignoreCase = false, limit = 0)
                        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses.toTypedArray())
                    }
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // With no mail app installed the exception is logged, and the method still
                        // returns true so the WebView does not try to load the link.
                        e.toTreat()
                    }
                    return true
                }
            }

            // Any other scheme, or a null view or URL, is loaded by the WebView itself.
            return false
        }
        override fun onPageFinished(view: WebView, url: String) {
            try {
                super.onPageFinished(view, url)

                // Runs for every finished page, so the bar stays hidden after the first load.
                progressBar?.visibility = View.GONE
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }
}
