/*
 * Shows the about screen. On each resume it looks up the views, fills the version lines from the
 * installed package's versionName, wires click listeners, and observes the view model's
 * serviceContextEvent so it can load the rgpdUrl page into the web view. onStop removes that
 * observer, so each visible period has one registration. currentState decides whether back returns
 * from the mentions and web view to the main layout or leaves the activity, and the toolbar's home
 * button uses the same back logic. Each lifecycle method catches exceptions and hands them to
 * ErrorReporter instead of letting them escape.
 */
package eu.zensarel.nfcniceticket.ui.about

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import actions.ActionClickListener
import reporting.ErrorReporter
import viewmodel.AboutViewModel
import viewmodel.PaymentClickListener

class AboutActivity : BaseActivity() {

    private val viewModel : AboutViewModel by viewModels()

    lateinit var toolbar: Toolbar
    var cgvText: TextView? = null
    var personalDataText: TextView? = null
    var mentionsText: TextView? = null
    var versionText: TextView? = null
    var versionMentionText: TextView? = null
    var webView: WebView? = null
    var mainLayout: LinearLayout? = null
    var mentionsLayout: LinearLayout? = null

    /**
     * Starts at STATE_MAIN. onBackPressed handles only STATE_APP_RGPD itself, and after handling
     * it sets the value back to STATE_MAIN.
     */
    var currentState = STATE_MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        try {

            super.onCreate(savedInstanceState)

            // onCreate only inflates the layout. View lookups and content setup happen in
            // onResume, so they run again on every return to the screen.
            setContentView(R.layout.activity_apropos)

        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }


    /**
     * Stores the layout's views in the nullable fields. It runs from onResume before setupContent,
     * which reads those fields. If a lookup or cast throws, the rest of this block is skipped and
     * the error is reported. On a first run the later fields then stay null, and the ?. calls
     * elsewhere skip them.
     */
    private fun bindViews() {
        try {

            // Toolbar setup
            toolbar = findViewById(R.id.toolbar)

            setSupportActionBar(toolbar)

            val progressBar: ProgressBar = toolbar.findViewById(R.id.progressBar)

            // Views
            versionText = findViewById<View>(R.id.txt_version) as TextView
            cgvText = findViewById<View>(R.id.info_cgv) as TextView
            personalDataText = findViewById<View>(R.id.info_personal_data) as TextView
            mentionsText = findViewById<View>(R.id.mentions) as TextView
            versionMentionText = findViewById<View>(R.id.txt_versionMention) as TextView
            webView = findViewById<View>(R.id.webview) as WebView
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            mainLayout = findViewById<View>(R.id.linearLayoutMain) as LinearLayout
            mentionsLayout = findViewById(R.id.linearLayoutMainMentions)



        } catch (exception: Exception) {

            ErrorReporter.report(exception)
        }
    }

    private fun setupContent() {
        try {
            // Each text is the fixed prefix followed by the installed package's versionName. The
            // package info is fetched separately for each of the two views, and both get the same
            // string.
            versionText?.text = "By Example Transit - Version ${packageManager.getPackageInfo(packageName, 0).versionName}"
            versionMentionText?.text = "By Example Transit - Version ${packageManager.getPackageInfo(packageName, 0).versionName}"


            // The three texts get listeners built with the action numbers 1, 0 and 4, each with
            // this activity as the context argument.
            cgvText?.setOnClickListener(listeners.ActionClickListener(1, this))
            personalDataText?.setOnClickListener(PaymentClickListener(0, this))
            mentionsText?.setOnClickListener(ActionClickListener(4, this))
        } catch (exception: Exception) {

            ErrorReporter.report(exception)
        }
    }



    override fun onBackPressed() {
        try {

            // In STATE_APP_RGPD, back hides the mentions layout and the web view, shows the main
            // layout again, and resets the state and title instead of closing the activity. In any
            // other state it falls through to the default back behaviour.
            if (currentState == STATE_APP_RGPD) {

                mentionsLayout?.visibility = View.GONE
                webView?.visibility = View.GONE
                mainLayout?.visibility = View.VISIBLE
                currentState = STATE_MAIN

                // Restores the same title that onCreateOptionsMenu sets.
                supportActionBar?.title = resources.getString(R.string.a_propos)

            } else {
                super.onBackPressed()
            }
        } catch (exception: java.lang.Exception) {

            ErrorReporter.report(exception)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu, menu)

            // Enabling the home button makes its clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            supportActionBar?.apply {
                title = resources.getString(R.string.a_propos)
                setDisplayHomeAsUpEnabled(true)
            }
        } catch (exception: java.lang.Exception) {

            ErrorReporter.report(exception)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                // The up arrow runs the same logic as the back key, so in STATE_APP_RGPD it
                // returns to the main layout instead of leaving.
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }

                else -> {}
            }
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        try {
            super.onStop()
            // Pairs with the observe call in onResume, so a later resume does not add a second
            // observer.
            viewModel.serviceContextEvent.removeObservers(this)

        } catch(e: Exception){
            ErrorReporter.report(e)

        }
    }

    override fun onResume() {
        try {
            super.onResume()

            bindViews()
            setupContent()

            // Acts only on non-null content from getContentIfNotHandled. That content is cast to
            // ServiceContextInformation, and a null rgpdUrl falls back to a fixed address.
            viewModel.serviceContextEvent.observe(this) { result ->

                result.let {

                    val context = result.getContentIfNotHandled()

                    if (context != null) {

                        val contextInformation = context as ServiceContextInformation?

                        webView?.loadUrl(contextInformation?.rgpdUrl ?: "http://vendor.example")

                        // The web view becomes visible only after the page load has been started.
                        webView?.visibility = View.VISIBLE

                    }
                }
            }


        } catch (exception: Exception) {

            ErrorReporter.report(exception)
        }
    }

    companion object {
        // View states
        private const val STATE_MAIN = 0
        private const val STATE_APP_RGPD = 1
    }
}
