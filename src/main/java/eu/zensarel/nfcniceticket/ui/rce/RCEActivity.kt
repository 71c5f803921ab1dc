/*
 * Runs the NFC read or load flow in one activity whose NavHostFragment switches between the
 * nav_read and nav_load graphs. start() builds the launch intent, adds the mode and, when given, a
 * TicketItem serialised to JSON, and sets two companion flags. onCreate reads the mode and item
 * back into the shared NfcViewModel, and onResume consumes those flags to force a graph reload.
 * The view model's enabled, resultEvent and loading LiveData drive the up arrow, navigation
 * commands through handleNavigation, and menu refreshes. saveNfcFlag is called in onStart and
 * onResume, and resetFlag in onStop.
 */
package eu.zensarel.nfcniceticket.ui.rce

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.callbacks.ActivityEventHandler
import com.google.gson.Gson
import app.binding2.FragmentHostBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.oneshot.OneShotValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.TicketLogger
import app.ticket.model.TicketItem
import navigation.NavigationCommand
import app.ticketing.result.NfcViewModel
import app.ticketing.result.RceLoadAction
import timber.log.Timber

class RCEActivity : BaseActivity() {

    val viewModel: NfcViewModel by viewModels()

    /**
     * Holds the integer value of RceLoadAction read from EXTRA_MODE, or 0 when the extra is
     * absent. In onResume, 2 selects nav_load and any other value, 0 included, selects nav_read.
     */
    private var mode = 0


    companion object {

        const val EXTRA_MODE = "RCE_EXTRA_MODE"
        /**
         * Set by start() and cleared in onResume once nav_read has been reloaded. As companion
         * state it is shared by every instance and stays set until a resume consumes it.
         */
        var shouldForceReadCardScreenDisplay = false

        /**
         * Same one-shot role as the read flag, but it reloads nav_load. onResume checks it only
         * when the read flag is false, so if both are set the read graph wins and this flag waits
         * for a later resume.
         */
        var shouldClearNavHostBackEntryStatic = false

        @JvmStatic
        fun handleNavigation(activity: RCEActivity, mEvent: OneShotValue<NavigationCommand>) {
            // A null result from take() falls into the empty branch and leaves navigation
            // unchanged.
            when (val command = mEvent.take()) {
                is NavigationCommand.Navigate -> {
                    val navController = activity.binding.fragmentContainer.findNavController()
                    navController.navigate(command.destination)
                }
                is NavigationCommand.Back -> {

                    val navController = activity.binding.fragmentContainer.findNavController()
                    // On the feedback result screen, back goes through the dispatcher so the
                    // ActivityEventHandler registered in onCreate decides what happens.
                    if (
                        navController.currentBackStack.value.last().destination.id ==
                        R.id.rceFeedbackActivityResultFragment
                    ) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    } else {
                        val backStack = navController.currentBackStack.value
                        // A back stack of 3 or fewer entries finishes the activity instead of
                        // navigating up. For example, 3 entries finish and 4 entries pop one
                        // screen.
                        if (backStack.size <= 3) {
                            activity.finish()
                        } else {
                            navController.navigateUp()
                        }
                    }
                }
                null -> {}
            }
        }

        @JvmOverloads fun start(context: Context,
                           mode : RceLoadAction,
                           item : TicketItem? = null,
                           forceOnCardDisplay : Boolean = false,
                           forceCardReaderDisplay : Boolean = false){
            try {
                Intent(context, RCEActivity::class.java).apply {
                    putExtra(EXTRA_MODE, mode.value)
                    // With these flags, an instance already on top receives the intent without a
                    // new onCreate, so mode and item are read only when a new instance is created.
                    // The companion flags still reach the next onResume.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    item?.let { getSession ->
                        putExtra("ITEM_INFO_WEB_API_EXTRA", Gson().toJson(getSession))
                    }
                }.also {
                        // The flags are set before startActivity so that the resume of the new or
                        // reused instance sees them.
                        shouldForceReadCardScreenDisplay = forceCardReaderDisplay
                        shouldClearNavHostBackEntryStatic = forceOnCardDisplay
                        context.startActivity(it)
                }
            } catch (e : Exception){
                // Any failure while building or starting the intent goes to toTreat and is not
                // rethrown.
                e.toTreat()
            }
        }

    }

    lateinit var binding: FragmentHostBinding

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            mode = intent.getIntExtra(
                EXTRA_MODE,
                0
            )
            TicketLogger.logMessage("RCEActivity, appel de onCreate avec $mode et shouldClearNavHostBackEntryStatic $shouldClearNavHostBackEntryStatic")
            binding = FragmentHostBinding.inflate(layoutInflater).also { setContentView(it.root) }
            binding.lifecycleOwner = this
            // The mode is stored in viewModel.attempts.
            viewModel.attempts = mode
            if (intent.hasExtra("ITEM_INFO_WEB_API_EXTRA")) {
                // Reads back the JSON written under the same key in start(). A null string yields
                // null from Gson, and the let then leaves toLoadItem untouched.
                val toGetSession = Gson().fromJson(
                    intent.getStringExtra("ITEM_INFO_WEB_API_EXTRA"),
                    TicketItem::class.java
                )
                toGetSession?.let { verifiedResult ->
                    viewModel.toLoadItem = verifiedResult
                }
            }
            setSupportActionBar(binding.toolbar)
            observeViewModel()
            onBackPressedDispatcher.addCallback(this, ActivityEventHandler(this, 10))
        } catch (e: Exception) {
            e.toTreat()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(
                R.menu.action_bar_rce,
                menu
            )
            supportActionBar?.title = ""
            // The up arrow is shown when enabled has no value yet.
            supportActionBar?.setDisplayHomeAsUpEnabled(viewModel.enabled.value ?: true)
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> {
                    // The toolbar home arrow is routed through the dispatcher so it reaches the
                    // same callback as system back.
                    onBackPressedDispatcher.onBackPressed()
                    return true
                }
            }
        } catch (e: Exception) {
            e.toTreat()
            return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        TicketLogger.logMessage("RCEActivity, appel de onResume avec $mode et shouldClearNavHostBackEntryStatic $shouldClearNavHostBackEntryStatic")
        viewModel.saveNfcFlag()
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment
        val navController = navHostFragment.navController
        // The flag is cleared before the graph is rebuilt so that later resumes do not reload
        // again. The view model is reset and re-enabled so the read flow starts fresh.
        if (shouldForceReadCardScreenDisplay) {
            Timber.d("shouldForceReadCardScreenDisplay $shouldForceReadCardScreenDisplay")
            val navInflater = navController.navInflater
            shouldForceReadCardScreenDisplay = false
            viewModel.reset()
            viewModel.setEnabled(true)
            // Reload the read graph and restart it from its start destination
            navController.setGraph(navInflater.inflate(R.navigation.nav_read), Bundle())
            // Pops anything above the start destination, then navigates to it again.
            navController.popBackStack(navController.graph.startDestinationId, false)
            navController.navigate(navController.graph.startDestinationId)
        } else if (shouldClearNavHostBackEntryStatic) {

            Timber.d("shouldForceLoadOnCardDisplay $shouldClearNavHostBackEntryStatic")
            val navInflater = navController.navInflater
            shouldClearNavHostBackEntryStatic = false
            // Reload the load graph and restart it from its start destination
            navController.setGraph(navInflater.inflate(R.navigation.nav_load), Bundle())
            navController.popBackStack(navController.graph.startDestinationId, false)
            navController.navigate(navController.graph.startDestinationId)
        } else {
            // A graph is set here only when there is no back stack entry yet, as on first resume.
            // Returning from the background keeps the current stack.
            if (navController.currentBackStackEntry == null) {
                val navInflater = navController.navInflater
                val graph = navInflater.inflate(
                    when (mode) {
                        2 -> {
                            R.navigation.nav_load
                        }
                        else -> {
                            TicketLogger.logMessage("RCEActivity, on est bien avancé dans le on resume on a le mode $mode et shouldClearNavHostBackEntryStatic $shouldClearNavHostBackEntryStatic, on ne va rien charger comme écran")
                            Timber.d("RCEActivity ON RESUME CALLED current mode other $mode")
                            R.navigation.nav_read
                        }
                    }
                )
                navController.setGraph(
                    graph, Bundle()
                )
            }
        }
    }


    override fun onStart() {
        try {
            super.onStart()
            viewModel.saveNfcFlag()
        } catch (e: Exception) {
            e.toTreat()
            return
        }
    }

    override fun onStop() {
        try {
            // resetFlag runs on the IO dispatcher in viewModelScope, launched before super.onStop.
            // That scope is tied to the view model, not to the activity's stopped state.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.resetFlag() }
            super.onStop()
        } catch (e: Exception) {
            e.toTreat()
            return
        }
    }

    private fun observeViewModel() {
        // Keeps the up arrow in step with enabled, defaulting to shown on null.
        viewModel.enabled.observe(
            this,
            Observer {
                supportActionBar?.setDisplayHomeAsUpEnabled(
                    it ?: true
                )
            }
        )

        // Each navigation command emitted by the view model is handled by handleNavigation.
        viewModel.resultEvent.observe(
            this,
            Observer { mEvent ->
                handleNavigation(this, mEvent)
            })

        viewModel.loading.observe(
            this,
            Observer {
                // Changes in loading re-run onCreateOptionsMenu, which reapplies the empty title
                // and the up-arrow state.
                invalidateOptionsMenu()
            })
    }
}
