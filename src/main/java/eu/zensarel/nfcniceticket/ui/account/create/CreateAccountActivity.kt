/*
 * Runs the account-creation screen: it inflates a data-bound layout, makes its toolbar the action
 * bar, attaches a pager adapter, and subscribes observers to the view model's step and actionError
 * data. Every override wraps its work in a try/catch that sends exceptions to ErrorLogger rather
 * than letting them escape the lifecycle call. The menu clears the title and shows an Up arrow,
 * and Up is routed to onBackPressed so that it reaches the same dispatcher callback as the system
 * back gesture.
 */
package eu.zensarel.nfcniceticket.ui.account.create

import base.BaseActivity
import logging.ErrorLogger
import databinding.ActivityCreateAccountBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import eu.zensarel.nfcniceticket.R
import navigation.BackCallback
import createaccount.CreateAccountObserver
import createaccount.CreateAccountPagerAdapter
import createaccount.CreateAccountViewModel

class CreateAccountActivity : BaseActivity() {
    lateinit var binding: ActivityCreateAccountBinding
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    val viewModel: CreateAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Must run before setSupportActionBar, because the toolbar only exists once this
            // binding is inflated.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account)
            setSupportActionBar(binding.toolbar)

            // The nested try lets the observers and back callback still be registered if building
            // the adapter throws.
            try {
                binding.pager.adapter = CreateAccountPagerAdapter(this)
            }catch (e: Exception){
                ErrorLogger.logError(e)
            }
            // Bound to this activity's lifecycle, so the observer only gets updates while the
            // activity is started and is removed when it is destroyed.
            viewModel.step.observe(this, CreateAccountObserver(this, 0))
            viewModel.actionError.observe(this, CreateAccountObserver(this, 1))

            // Tied to this lifecycle owner, so the callback is only enabled while the activity is
            // at least started.
            onBackPressedDispatcher.addCallback(this, BackCallback(this, 2))

        }catch (e: Exception){
            ErrorLogger.logError(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_empty, menu)
            supportActionBar?.title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }catch (e: Exception){
            ErrorLogger.logError(e)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if(item.itemId == android.R.id.home){
                onBackPressed()
                return true
            }
        }catch (e: Exception){
            ErrorLogger.logError(e)
        }

        return super.onOptionsItemSelected(item)
    }

}
