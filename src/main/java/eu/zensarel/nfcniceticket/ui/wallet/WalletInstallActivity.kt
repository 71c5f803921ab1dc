/*
 * Shows a data-bound wallet install screen with a toolbar that acts as the action bar, a pay
 * button, and an options menu whose up arrow goes back. Each callback wraps its work in try/catch
 * and hands any exception to ErrorReporter, so a failure is reported and the screen stays open.
 */
package eu.zensarel.nfcniceticket.ui.wallet

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import databinding.WalletInstallBinding
import reporting.ErrorReporter
import eu.zensarel.nfcniceticket.R
import walletinstall.WalletInstallState as WalletInstallViewModel

class WalletInstallActivity : BaseActivity() {

    private val viewModel: WalletInstallViewModel by viewModels()
    lateinit var binding: WalletInstallBinding

    companion object {
        private const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The binding must be assigned before the toolbar and pay button are read through it
            // below; if setContentView throws, binding stays uninitialized and any later read of
            // it throws UninitializedPropertyAccessException.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_install)
            binding.lifecycleOwner = this

            setSupportActionBar(binding.toolbar)

            binding.payButton.setOnClickListener(View.OnClickListener {
                launchPayment()
            })

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }


    private fun launchPayment() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu, menu)
            // Clears the title text so the action bar shows no label next to the up arrow,
            // whatever the activity label is.
            supportActionBar?.title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when {
                // Only the up arrow is consumed here and returns true; every other item falls
                // through to the superclass result below.
                item.itemId == android.R.id.home -> {
                    onBackPressed()
                    return true
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

        return super.onOptionsItemSelected(item)
    }
}
