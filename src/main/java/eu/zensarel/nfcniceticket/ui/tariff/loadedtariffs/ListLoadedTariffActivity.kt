/*
 * Pages through the loaded tariffs, one per ViewPager page, with previous and next buttons and,
 * when there are several tariffs, a tab strip. Each onResume shows the progress bar and runs
 * loadTariffs on the IO dispatcher with the view model. The LiveData observer set in onCreate then
 * passes the second part of the loaded value to showTariffs, which builds a new adapter and jumps
 * to selectedIndex, taken from the launching intent. Button visibility is recomputed from the
 * pager's current page and the view model's list.
 */
package eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs

import eu.zensarel.nfcniceticket.R
import android.os.Bundle
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BaseActivity
import app.binding.ActivityResultHandler
import codec.decode
import com.google.android.material.tabs.TabLayoutMediator
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import app.tariffs.ui.PageButtonClickListener
import app.tariffs.ui.TariffListAdapter
import tariffs.TariffListView
import app.tariffs.ui.TariffListViewModel
import app.tariffs.ui.TariffPageChangeCallback
import app.tariffs.ui.loadTariffs
import app.ticketing2.PurchaseHistoryWithLoadedTariff
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.ActivityListLoadedTariffBinding

class ListLoadedTariffActivity : BaseActivity(), TariffListView {

    lateinit var activityListLoadedTariffBinding: ActivityListLoadedTariffBinding
    @JvmField var selectedIndex = DEFAULT_INDEX
    val viewModel: TariffListViewModel by viewModels()

    /**
     * Registering in the initializer meets the Activity Result API rule that registration must
     * happen before the activity is started.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            activityListLoadedTariffBinding = ActivityListLoadedTariffBinding.inflate(layoutInflater)
            setContentView(activityListLoadedTariffBinding.root)
            setSupportActionBar(activityListLoadedTariffBinding.progress.toolbar)
            // A VmPolicy built with no detect calls turns off every VM-level StrictMode check for
            // the process.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            intent?.let {
                try {
                    if (it.hasExtra("SELECTED_LOADED_TARIFF_ITEM_INDEX")) {
                        // If the extra is not an Int, getIntExtra returns DEFAULT_INDEX, so the
                        // first page opens.
                        selectedIndex = it.getIntExtra("SELECTED_LOADED_TARIFF_ITEM_INDEX", DEFAULT_INDEX)
                    }
                    if (it.hasExtra("SELECT_LOADED_TARIFF")) {
                        // Accessing the lazy property creates the view model
                        viewModel
                        it.getStringExtra("SELECT_LOADED_TARIFF")?.decode<LoadedTariff>()
                    }
                } catch (ex: Exception) {
                    toTreat(ex)
                }

            }
            setupClickListeners()
            try {
                // Observed with this activity as lifecycle owner, so updates arrive only while it
                // is at least started; a null wrapper or value reaches showTariffs as null.
                viewModel.mutableData.observe(this) { showTariffs(it?.value?.second) }
            } catch (ex: Exception) {
                toTreat(ex)
            }
        } catch (ex: Exception){
            toTreat(ex)
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(eu.zensarel.nfcniceticket.R.menu.simple_menu, menu)
            supportActionBar?.apply {
                title = resources.getString(eu.zensarel.nfcniceticket.R.string.tariff_list_title)
                setDisplayHomeAsUpEnabled(true)
            }
            return super.onCreateOptionsMenu(menu)
        } catch (ex: Exception) {
            toTreat(ex)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed();
                    true;
                }
                else -> super.onOptionsItemSelected(item)
            }

        } catch (ex: Exception) {
            toTreat(ex)
        }
        return true

    }

    private fun setupClickListeners() {
        try {
            activityListLoadedTariffBinding.previousButton.setOnClickListener(PageButtonClickListener(this, 0))
            activityListLoadedTariffBinding.nextButton.setOnClickListener(PageButtonClickListener(this, 1))
        } catch (ex: java.lang.Exception) {
            toTreat(ex)
        }
    }

    fun updateNavigationButtons() {
        try {
            activityListLoadedTariffBinding.previousButton.visibility = if (activityListLoadedTariffBinding.viewPager.currentItem == 0) View.GONE else View.VISIBLE
            // Next is shown only when the list exists and the current page is not its last. With 3
            // tariffs, page 1 shows it and page 2 hides it. With no list, let yields null, null ==
            // false is false, and the button is hidden.
            activityListLoadedTariffBinding.nextButton.visibility = if ((viewModel.mutableData.value?.value?.second?.let { activityListLoadedTariffBinding.viewPager.currentItem == it.size -1 } == false)) View.VISIBLE else View.GONE
        } catch (ex: java.lang.Exception) {
            toTreat(ex)
        }
    }

    fun showTariffs(tariffs: ArrayList<PurchaseHistoryWithLoadedTariff>?) {
        try {
            // Runs before the new adapter is set, so it reads the pager's page and the view
            // model's list as they stand at this moment.
            updateNavigationButtons()
            val adapter = TariffListAdapter(this,tariffs ?: ArrayList())
            activityListLoadedTariffBinding.viewPager.adapter = adapter
            activityListLoadedTariffBinding.viewPager.registerOnPageChangeCallback(TariffPageChangeCallback(this))
            // smoothScroll false jumps straight to the page, and ViewPager2 clamps an index past
            // the last page to the last one.
            activityListLoadedTariffBinding.viewPager.setCurrentItem(selectedIndex, false)
            // A single tariff gets no tab strip, and the empty configuration strategy leaves each
            // tab without text or icon.
            if(adapter.items.size > 1) {
                TabLayoutMediator(activityListLoadedTariffBinding.tabLayout, activityListLoadedTariffBinding.viewPager, TabLayoutMediator.TabConfigurationStrategy { _, _ -> })
                    .attach()
            }
        } catch (ex: java.lang.Exception) {
            toTreat(ex)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            activityListLoadedTariffBinding.progress.progressBar.visibility = View.VISIBLE
            // loadTariffs runs off the main thread inside lifecycleScope, so it is cancelled when
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { loadTariffs(viewModel, this@ListLoadedTariffActivity, this@ListLoadedTariffActivity) }
        } catch (ex: Exception) {
            toTreat(ex)
        }
    }

   companion object{
        const val DEFAULT_INDEX = 0
   }
}
