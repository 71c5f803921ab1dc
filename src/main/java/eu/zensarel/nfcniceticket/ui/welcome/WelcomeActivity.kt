/*
 * Runs a swipeable welcome tutorial. It marks the tutorial as seen in preferences, fills a
 * ViewPager and tab strip with three or four slide layouts, and keeps the back, next and finish
 * controls in step with the current page. Page changes flow from the ViewPager to
 * pageChangeListener, which plays the slide's Lottie animation and calls updateNavigation; both
 * read layoutIds. Below API 29 it also listens for package installs, opens PreInstallationActivity
 * when the wallet app is added, and unregisters in onDestroy.
 */
package eu.zensarel.nfcniceticket.ui.welcome

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import reporting.ErrorReporter
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity
import wallet.prefs.WalletPrefs as TutorialPreferences
import tutorial.WelcomeSlidesAdapter
import tutorial.WelcomeViewModel

class WelcomeActivity : AppCompatActivity() {

    private lateinit var adapter: WelcomeSlidesAdapter
    /**
     * Empty until onCreate fills it. updateNavigation and onPageSelected use its size to find the
     * last page, so it must be set before the adapter is attached and pages are shown.
     */
    private var layoutIds = arrayOf<Int>()

    private val viewModel: WelcomeViewModel by viewModels()

    companion object {
        private const val initialState = 0
    }

    /**
     * PreInstallationActivity opens only when the intent's data string contains the wallet
     * package name. A null data string opens nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val packageName = intent.dataString

                var isReceivedIntentWalletPackage = false
                if (packageName != null) {
                    isReceivedIntentWalletPackage =
                            packageName.contains("eu.zensarel.walletapplication")
                }
                if (isReceivedIntentWalletPackage) {
                    Log.e("package receiver ", "app install handling")
                    val launchIntent = Intent(applicationContext, PreInstallationActivity::class.java)
                    // SINGLE_TOP reuses PreInstallationActivity if it is already on top of the
                    // task, instead of stacking another copy for each matching package event.
                    launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(launchIntent)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // Making notification bar transparent
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            window.decorView.systemUiVisibility = flags
            // The wallet's installation is watched while this screen is open (onDestroy unregisters).
            if (Build.VERSION.SDK_INT < 29) {
                // The same API check guards unregisterReceiver in onDestroy and must stay
                // identical, since unregistering a receiver that was never registered throws
                // IllegalArgumentException.
                registerReceiver(receiver, IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") })
            }
            // The flag is saved with commit, which writes synchronously before any layout work, so
            // it is stored even if later setup throws; if no editor is returned, nothing is
            // stored.
            val editor: SharedPreferences.Editor? = TutorialPreferences(this).editor
            editor?.putBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", true)
            editor?.commit()

            setContentView(R.layout.activity_welcome)
            findViewById<TextView>(R.id.i_understand)
                    .setText(R.string.i_understand)
            findViewById<View>(R.id.i_understand).setOnClickListener {
                finish()
            }
            findViewById<TextView>(R.id.i_understand)
                    .setText(R.string.tuto_5_button_title)

            // layouts of all welcome sliders

            layoutIds = arrayOf(
                    R.layout.welcome_slide_rce,
                    R.layout.welcome_slide1,
                    R.layout.welcome_slide2,
                    R.layout.welcome_slide3
            )

            // Dropping the first slide shifts every index down by one. With four layouts the last
            // page is 3; with this three-layout list it is 2. updateNavigation and onPageSelected
            // follow from layoutIds.size.
            if (NfcNiceTicketApplication.skipRceSlide) {
                findViewById<TextView>(R.id.i_understand).setText(R.string.tuto_5_button_title)

                layoutIds = arrayOf(
                        R.layout.welcome_slide1,
                        R.layout.welcome_slide2,
                        R.layout.welcome_slide3
                )
            }

            // Changing color of status bar
            try {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }

            // The adapter receives the final layoutIds, so the skip decision above must come
            // first.
            adapter = WelcomeSlidesAdapter(this, layoutIds)
            findViewById<ViewPager>(R.id.view_pager).adapter = adapter
            // pageChangeListener is declared later in the class, but property initializers run at
            // construction, before onCreate, so it is already set here.
            findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(pageChangeListener)
            findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
                    findViewById<ViewPager>(R.id.view_pager), false
            )

            findViewById<ImageView>(R.id.btn_back).setOnClickListener {
                val pager = findViewById<ViewPager>(R.id.view_pager)
                pager.currentItem = pager.currentItem - 1
            }
            findViewById<ImageView>(R.id.btn_next).setOnClickListener {
                val pager = findViewById<ViewPager>(R.id.view_pager)
                pager.currentItem = pager.currentItem + 1
            }

            // Called directly because no page-selected event fires for the initial page 0; this
            // call hides the back and finish buttons at the start.
            updateNavigation()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        if (Build.VERSION.SDK_INT < 29) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

    }

    //  View pager page change listener
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {
            try {
                val v = findViewById<ViewPager>(R.id.view_pager)
                    .findViewWithTag<View>("View$position")
                updateNavigation()

                // Animates only the inner slides. With four layouts that is positions 1 and 2;
                // with three, only position 1. The first and last pages are left still.
                if (position > 0 && position < layoutIds.size - 1) {
                    v.findViewById<LottieAnimationView>(R.id.img_gif)
                        .playAnimation()
                    v.findViewById<LottieAnimationView>(R.id.img_gif).repeatMode =
                        ValueAnimator.RESTART

                }

                updateNavigation()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }

        }

    }

    //  Navigation buttons
    private fun updateNavigation() {
        try {
            val pager = findViewById<ViewPager>(R.id.view_pager)

            // First page: back is hidden but keeps its space (INVISIBLE), the finish button is
            // removed from the layout (GONE), and next is left as it was.
            if (pager.currentItem == 0) {
                findViewById<ImageView>(R.id.btn_back).visibility = View.INVISIBLE
                findViewById<View>(R.id.i_understand).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE
                // Last page (size - 1): next is hidden and the finish button is shown, so its
                // finish() click is reachable only from this page.
                if (pager.currentItem == layoutIds.size - 1) {
                    findViewById<ImageView>(R.id.btn_next).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE

                    findViewById<View>(R.id.i_understand).visibility = View.VISIBLE

                } else {
                    // Middle pages show next and hide the finish button, undoing the last-page
                    // state when the user swipes back.
                    findViewById<ImageView>(R.id.btn_next).visibility = View.VISIBLE
                    findViewById<View>(R.id.i_understand).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }
}
