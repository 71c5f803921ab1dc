/*
 * Shows the notification settings screen. onCreate binds the views first. It then observes
 * navigationEvents and parametersState, each through a FunctionObserver that wraps a
 * ParametersUpdateCallback, with index 0 or 1. Last, it sets the switch to whether notifications
 * are enabled for the app. The user can change that setting in the system page opened by
 * openNotificationSettings. So onRestart reads the switch again, and both onRestart and onResume
 * ask the view model to fetch and load the parameters. The observers are removed in onDestroy.
 */
package eu.zensarel.nfcniceticket.ui.others.parameters

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import base.BaseActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.purchasehistory.FunctionObserver
import app.parameters.ParametersClickListener
import app.parameters.ParametersUpdateCallback
import app.parameters.ParametersViewModel

class ParametersActivity : BaseActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val initialValue = 0
    }

    /**
     * viewModels() scopes the view model to this activity, so it lasts through configuration
     * changes and both observers read the same instance.
     */
    val viewModel: ParametersViewModel by viewModels()

    var notificationSwitch: Switch? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var hintText: TextView? = null
    var statusText: TextView? = null
    var firstFrame: FrameLayout? = null
    /**
     * The title, subtitle and hint texts are looked up inside this frame only.
     */
    var secondFrame: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_parameters)

            // Toolbar
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            val progressBar = toolbar.findViewById<View>(R.id.progress_bar) as ProgressBar
            // Must come before bindSwitch, which reads notificationSwitch; that field stays null
            // until this call.
            bindViews()

            // Both observers use the same two classes. Only the callback index, 0 here and 1
            // below, tells the navigation handler from the state handler, and the 5 is passed on
            // unchanged.
            viewModel.navigationEvents.observe(
                this,
                FunctionObserver(
                    5,
                    ParametersUpdateCallback(this, 0)
                )
            )
            viewModel.parametersState.observe(
                this,
                FunctionObserver(
                    5,
                    ParametersUpdateCallback(this, 1)
                )
            )

            bindSwitch()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.nav_menu, menu)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = resources.getString(R.string.menu_parameters)
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            // This runs in finally so that the superclass still sees the menu if inflation threw.
            // Its result is discarded, and the method always returns true.
            super.onCreateOptionsMenu(menu)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                return true
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.toTreat()
        }
        return true
    }

    override fun onRestart() {
        try {
            super.onRestart()
            // The notification setting may have changed in system settings while the screen was
            // hidden, so the switch state is read again.
            bindSwitch()
            // onResume follows onRestart and makes these two calls as well, so on a return to the
            // screen they run twice.
            viewModel.fetchParameters()
            viewModel.loadParametersState(this, this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            viewModel.fetchParameters()
            viewModel.loadParametersState(this, this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            viewModel.navigationEvents.removeObservers(this)
            // Removes every observer registered on either stream with this activity as owner.
            viewModel.parametersState.removeObservers(this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun bindViews() {
        try {
            notificationSwitch =
                findViewById<View>(R.id.notification_settings_switch) as Switch
            statusText = findViewById<View>(R.id.notification_settings_status) as TextView
            secondFrame = findViewById<View>(R.id.second_frame) as FrameLayout
            firstFrame = findViewById<View>(R.id.first_frame) as FrameLayout
            // Any missing view makes its non-null cast throw. The catch reports it, and the fields
            // not yet set stay null, so notificationSwitch and statusText are set first.
            subtitleText = secondFrame!!.findViewById<View>(R.id.frame_subtitle) as TextView
            hintText = secondFrame!!.findViewById<View>(R.id.frame_hint) as TextView
            titleText = secondFrame!!.findViewById<View>(R.id.frame_title) as TextView
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun bindSwitch() {
        try {
            // The switch shows the current system state for this app, not a stored preference.
            notificationSwitch?.isChecked =
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            // The switch and the settings button share ParametersClickListener, with index 0 and
            // 1. Calling this again replaces both listeners instead of adding more.
            notificationSwitch?.setOnClickListener(ParametersClickListener(this, 0))
            (findViewById<View>(R.id.notification_settings_button)).setOnClickListener(
                ParametersClickListener(
                    this,
                    1
                )
            )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun openNotificationSettings() {
        try {
            val intent = Intent()

            // This action opens the system notification page for one app, named by the extras
            // below.
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

            // The plain app_package and app_uid keys and the namespaced package key are all filled
            // in, so the settings page finds the app whichever key it reads.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)

            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            // If no activity handles the intent, startActivity throws; the catch reports it and
            // nothing else happens.
            startActivity(intent)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
