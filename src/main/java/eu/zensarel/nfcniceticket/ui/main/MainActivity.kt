/*
 * Shows the main wallet screen: a MotionLayout with a fragment container and a bottom navigation
 * bar whose taps are forwarded to WalletUiState. The bar is visible only while the
 * previousWalletStateIsInstalled preference is true. onStart re-reads that flag and picks the
 * fragment from updateStatus. onResume animates the layout according to biometric availability and
 * refreshes the model, and onStop clears the model's disposables. Back presses pop the fragment
 * back stack before finishing, and each lifecycle body routes its exceptions to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentManager
import app.binding.PaymentViewBinder
import app.tariff.ui2.TariffListFragment
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import mainscreen.WalletUiState
import storage.Preferences
import ui.cardmanagement.CardManagementFragment
import util.AppLogger
import wallet.prefs.WalletPrefs

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate and read by onStart, onResume and the back callback, so those depend on
     * onCreate having reached the inflate call. Throughout the file, primary is cast to
     * MotionLayout and secondary to BottomNavigationView.
     */
    private lateinit var mainActivityBinding: PaymentViewBinder
    /**
     * Obtained through viewModels, so the same instance is kept for this activity across
     * configuration changes.
     */
    val viewModel: WalletUiState by viewModels()

    companion object {
        // Intent extra holding the index of the tab to select at launch.
        const val SELECTED_ITEM_KEY = "BOTTOM_NAVIGATION_SELECTED_ITEM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            mainActivityBinding = PaymentViewBinder.inflate(layoutInflater)
            setContentView(mainActivityBinding.primary as MotionLayout)
            val navView: BottomNavigationView = findViewById(R.id.navigation)
            // Returning true for every item, including IDs the when does not match, lets the
            // tapped item show as selected.
            navView.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navigation_home -> viewModel.showCardManagement()
                    R.id.navigation_dashboard -> viewModel.showTariffs()
                    R.id.navigation_notifications -> viewModel.showPurchases()
                }
                true
            }
            (mainActivityBinding.secondary as BottomNavigationView)
                .setItemTextColor(getColorStateList(R.color.navigation_bar_item_text_color))

            // Tab 3 is selected when the intent does not name one
            viewModel.selectTab(intent.getIntExtra(SELECTED_ITEM_KEY, 3))
            (mainActivityBinding.secondary as BottomNavigationView)
                .setItemTextColor(getColorStateList(R.color.navigation_bar_item_text_color))

            // The emitted value is ignored, and the preference is read again on each change, so
            // the bar follows the stored flag rather than the status value.
            viewModel.status.observe(this) {
                // A null prefs object counts as not installed and hides the bar.
                val installed =
                    WalletPrefs(this).prefs?.getBoolean("previousWalletStateIsInstalled", false) ?: false
                (mainActivityBinding.secondary as BottomNavigationView).visibility =
                    if (installed) View.VISIBLE else View.GONE
            }

            // Only the value 1 changes the bar here, by checking the dashboard item; other values
            // leave the checked item as it is.
            viewModel.updateStatus.observe(this) {
                if (it == 1) {
                    (mainActivityBinding.secondary as BottomNavigationView)
                        .menu.findItem(R.id.navigation_dashboard).isChecked = true
                }
            }
            // Records that the first launch has passed; when editor is null, nothing is written.
            val editor = WalletPrefs(this).editor
            editor?.putBoolean("IsFirstTimeLaunch", false)
            editor?.commit()

            // Registered with this activity as lifecycle owner, so the callback applies only while
            // the activity is alive.
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val fm: FragmentManager = supportFragmentManager
                        // Leaving the tariff list moves the check mark back to the home item, so
                        // the bar matches the screen being returned to.
                        if (fm.findFragmentById(R.id.mainFragment) is TariffListFragment) {
                            (mainActivityBinding.secondary as BottomNavigationView)
                                .menu.findItem(R.id.navigation_home).isChecked = true
                        }
                        // With no back stack entries, the activity finishes whether or not it is
                        // the task root.
                        if (fm.backStackEntryCount > 0) {
                            fm.popBackStack()
                        } else if (!isTaskRoot) {
                            finish()
                        } else {
                            finish()
                        }
                    }
                })
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * The toolbar's up arrow is treated as back and consumed. Other items, or an exception, fall
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                return true
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        try {
            super.onResume()
            // Biometric availability, as reported by AppLogger, chooses whether the layout
            // animates to its end or start state.
            if (AppLogger.isBiometricAvailable(this)) {
                (mainActivityBinding.primary as MotionLayout).transitionToEnd()
            } else {
                (mainActivityBinding.primary as MotionLayout).transitionToStart()
            }
            // If either remote-action flag is set, this screen closes and ElvaVioActivity
            // opens. The rest of onResume still runs after finish.
            if (Preferences.getBoolean(
                    "USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION",
                ) ||
                Preferences.getBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION")
            ) {
                finish()
                startActivity(Intent(this, ElvaVioActivity::class.java))
            }
            // The value is ignored; the observer only reapplies the item text colour.
            viewModel.uiState.observe(this@MainActivity) {
                (mainActivityBinding.secondary as BottomNavigationView)
                    .setItemTextColor(getColorStateList(R.color.navigation_bar_item_text_color))
            }

            try {
                // Kept in its own try, so a failing refresh still lets the colour reset below run.
                viewModel.refresh()
            } catch (e: Exception) {
                e.toTreat()
            }
            (mainActivityBinding.secondary as BottomNavigationView)
                .setItemTextColor(getColorStateList(R.color.navigation_bar_item_text_color))
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            // Bound on each start, before updateStatus is read below.
            viewModel.bind(this)
            val installed = WalletPrefs(this).prefs?.getBoolean(
                "previousWalletStateIsInstalled", false,
            ) ?: false
            (mainActivityBinding.primary as MotionLayout).getConstraintSet(2131362549)
                .getConstraint(R.id.navigation).propertySet.visibility =
                if (installed) View.VISIBLE else View.GONE
            (mainActivityBinding.primary as MotionLayout).getConstraintSet(2131362541)
                .getConstraint(R.id.navigation).propertySet.visibility =
                if (installed) View.VISIBLE else View.GONE
            (mainActivityBinding.secondary as BottomNavigationView).visibility =
                if (installed) View.VISIBLE else View.GONE

            // Tabs 0 and 3 show the card management screen, tab 1 the tariff list
            if (viewModel.updateStatus.value == 0 ||
                viewModel.updateStatus.value == 3
            ) {
                // commitAllowingStateLoss lets the replacement go ahead even if the activity state
                // has already been saved. Values other than 0, 1 and 3 keep whatever fragment is
                // present.
                supportFragmentManager.beginTransaction().replace(
                    R.id.mainFragment,
                    CardManagementFragment(),
                ).commitAllowingStateLoss()
            } else if (viewModel.updateStatus.value == 1) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.mainFragment,
                    TariffListFragment(),
                ).commitAllowingStateLoss()
                // Re-selects tab 1 and checks the dashboard item, so the model and the bar agree
                // with the tariff fragment just shown.
                viewModel.selectTab(1)
                (mainActivityBinding.secondary as BottomNavigationView)
                    .menu.findItem(R.id.navigation_dashboard).isChecked = true
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            try {
                // Runs on every stop and mirrors bind in onStart. Its own try keeps a failure here
                // separate from the super call.
                viewModel.compositeDisposable.clear()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
