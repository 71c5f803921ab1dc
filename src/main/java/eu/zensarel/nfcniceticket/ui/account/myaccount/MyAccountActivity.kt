/*
 * Shows the account screen, whose behaviour depends on launchSource, a companion value that start
 * sets just before launching the activity. For FROM_MAIN_ACTIVITY and FROM_TARIFF_LIST it starts
 * fetchCardData on the view model and shows a back image wired to AccountClickListener code 0. For
 * any other source the back image is hidden and gets a PlaceholderClickListener. The buy,
 * wallet-link and logout views use AccountClickListener codes 1 to 3, and the system back action
 * goes to MyAccountBackCallback.
 */
package eu.zensarel.nfcniceticket.ui.account.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.widget.Toolbar
import app.card.AccountClickListener
import app.card.AccountViewModel
import app.card.fetchCardData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.card.PlaceholderClickListener
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import androidx.activity.result.contract.ActivityResultContracts
import origin.AccountOrigin
import app.binding.ActivityResultHandler

class MyAccountActivity : BaseActivity() {

    companion object {
        /**
         * This value lives in the companion, so every instance shares it and it is not carried in
         * the Intent. An instance started without start() reads the last stored value, or
         * FROM_PREINSTALLATION_ACTIVITY if start() has not run in this process.
         */
        var launchSource: AccountOrigin = AccountOrigin.FROM_PREINSTALLATION_ACTIVITY
        fun start(context: Context, origin: AccountOrigin) {
            try {
                // This must be assigned before startActivity because the new instance reads it in
                // onCreate.
                launchSource = origin
                val intent = Intent(context, MyAccountActivity::class.java)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }

    private var toolbar: Toolbar? = null
    val viewModel: AccountViewModel by viewModels()
    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED. Results go to ActivityResultHandler with code 9.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 9))

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_account)

            if ((launchSource == AccountOrigin.FROM_MAIN_ACTIVITY) ||
                (launchSource == AccountOrigin.FROM_TARIFF_LIST)) {
                try {
                    // The fetch runs in viewModelScope, so it survives configuration changes and
                    // is cancelled only when the view model is cleared. The inner catch sees
                    // launch failures only, not errors thrown inside the coroutine.
                    viewModel.viewModelScope.launch { viewModel.fetchCardData() }
                } catch (e: Exception) {
                    toTreat(e)
                }
            }
            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)

            if ((launchSource == AccountOrigin.FROM_MAIN_ACTIVITY) ||
                (launchSource == AccountOrigin.FROM_TARIFF_LIST)) {
                findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.back).setOnClickListener(
                    AccountClickListener(
                        this,
                        0
                    )
                )
            } else {
                findViewById<ImageView>(R.id.back).visibility = View.GONE
                findViewById<ImageView>(R.id.back).setOnClickListener(
                    PlaceholderClickListener(0)
                )
            }

            val progressBarLayout = toolbar?.findViewById<View>(R.id.progress_bar_layout) as ProgressBar

            findViewById<View>(R.id.buy).setOnClickListener(
                AccountClickListener(
                    this,
                    1
                )
            )

            findViewById<View>(R.id.link_to_wallet).setOnClickListener(
                AccountClickListener(
                    this,
                    2
                )
            )

            // The safe call skips this step instead of throwing when the layout has no logout
            // view.
            findViewById<TextView>(R.id.logout)?.setOnClickListener(
                AccountClickListener(
                    this,
                    3
                )
            )

            onBackPressedDispatcher.addCallback(this, MyAccountBackCallback(this))
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_blank, menu)
            supportActionBar?.apply {
                title = getString(R.string.account_label)
                setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> {
                    // onBackPressed dispatches through onBackPressedDispatcher, so the up arrow
                    // reaches the same MyAccountBackCallback as the system back action.
                    onBackPressed()
                    return true
                }
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }
}
