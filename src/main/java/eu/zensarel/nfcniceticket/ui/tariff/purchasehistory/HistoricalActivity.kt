/*
 * Shows purchased tariffs grouped by month and writes a PDF receipt for one purchase to a URI
 * returned from another activity. The data comes either from purchaseViewModel's history load or
 * from a card read through tariffViewModel. onCreate picks the source. When the wallet preference
 * flag is set, the optionTwo toggle switches between the history load (checked) and card reading
 * via observeViewModels (unchecked); otherwise only the card path is offered. In the card path, a
 * detected event requests the complete history, and each list posted on status is grouped by
 * purchaseViewModel and handed to showPurchases, which rebuilds loadingLayout. showPurchases and
 * onActivityResult read optionTwo's checked state again to decide whose data they use.
 */
package eu.zensarel.nfcniceticket.ui.tariff.purchasehistory

import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import base.BaseActivity
import app.binding2.LoadingBinding
import app.binding2.SettingsBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import java.text.SimpleDateFormat
import java.util.Locale
import app.ticketing.result.NfcViewModel
import app.payment4.PaymentUtils
import app.purchasehistory.HistoricalClickListener
import app.purchasehistory.MonthlyTariffs
import app.purchasehistory.PurchaseDateComparator
import app.purchasehistory.TariffViewModel
import app.purchasehistory.loadPurchaseHistory
import wallet.prefs.WalletPrefs

@Suppress("DEPRECATION")
class HistoricalActivity : BaseActivity() {


    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoadingBinding
    /**
     * Activity-scoped view model for the card path, supplying detectedEvent, status, errorEvent,
     * mediaSerial and pending; it is created from the activity's store and default factory on
     * first access.
     */
    val tariffViewModel: NfcViewModel by ViewModelLazy(
        NfcViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })
    /**
     * Activity-scoped view model for the history path; the card path also uses it to group lists
     * into months, and both paths read sessionId from it for receipts.
     */
    val purchaseViewModel: TariffViewModel by ViewModelLazy(
        TariffViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception during setup goes to toTreat, so a failure part way leaves the later
        // listeners and observers unset instead of crashing the activity.
        try {
            super.onCreate(savedInstanceState)
            // The inflated activity_historical view is wrapped in a SettingsBinding and stored in
            // the LoadingBinding-typed field.
            binding = SettingsBinding(
                null, layoutInflater.inflate(R.layout.activity_historical, null, false)
            )
            // observeViewModels reads lifecycleOwner back with !!, so it must be set before that
            // method runs.
            binding.lifecycleOwner = this
            // Reading the property forces the lazy delegate to create the view model now, before
            // content is set and observers are attached.
            purchaseViewModel
            setContentView(binding.root)

            // Installs a VM policy with no checks enabled, replacing whatever VM policy was active
            // before.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            this.setSupportActionBar(binding.toolbar.toolbar)
            binding.messageText.setOnClickListener(HistoricalClickListener(this, 0))
            // While loading is true the progress bar replaces actionLayout; false swaps them back.
            purchaseViewModel.loading.observe(
                this,
                Observer { boolean ->
                    if (boolean) {
                        binding.actionLayout.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.actionLayout.visibility = View.VISIBLE
                    }
                })
            // Each error event is shown as a long toast of its toString, so a null event shows the
            // text null.
            tariffViewModel.errorEvent.observe(
                this,
                Observer<Any?> { errorMessage ->
                    Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_LONG).show()
                })
            // prefs may be null; the safe call plus == true treats a missing store or a missing
            // key as false, which takes the card-only branch.
            val previousStateOfApp = WalletPrefs(this).prefs
            if (previousStateOfApp?.getBoolean(
                    "previousWalletStateIsInstalled", false
                ) == true
            ) {
                loadPurchases()

                // Checked reloads the history; unchecked hides both panels and starts listening
                // for card reads.
                binding.optionTwo.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        loadPurchases()
                    } else {
                        // Each hide has its own try so one failing view does not stop the other or
                        // the call to observeViewModels.
                        try {
                            binding.contentLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            toTreat(e)
                        }
                        try {
                            binding.actionLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            toTreat(e)
                        }
                        observeViewModels()
                    }
                }

            } else {
                // Card-only branch: the toggle is hidden, optionOne is checked and the reader
                // state is reset before the observers start.
                binding.optionTwo.visibility = View.GONE
                binding.optionOne.isChecked = true
                binding.actionLayout.visibility = View.VISIBLE
                tariffViewModel.reset()
                observeViewModels()
            }
            // Final panel choice: history mode shows contentLayout and card mode shows
            // actionLayout, whichever branch ran above.
            if (binding.optionTwo.isChecked) binding.contentLayout.visibility = View.VISIBLE
            else binding.actionLayout.visibility = View.VISIBLE

        } catch (e: Exception) {
            toTreat(e)
        }

    }

    /**
     * Inflates the menu, blanks the toolbar title and shows the up arrow; on failure it still
     * returns true, so the menu is displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return try {
            menuInflater.inflate(R.menu.menu, menu)
            supportActionBar?.apply {
                title = ""
                setDisplayHomeAsUpEnabled(true)

            }
            super.onCreateOptionsMenu(menu)
        } catch (e: Exception) {
            toTreat(e)
            true
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The up arrow goes to onBackPressed and other items go to the base class; after an exception
     * the item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } catch (e: Exception) {
            toTreat(e)
            true
        }

    }

    /**
     * Attaches a toast observer to errorMessage, then starts the history load with this activity
     * passed as both arguments.
     */
    fun loadPurchases() {
        purchaseViewModel.errorMessage.observe(this, Observer { errorMessage ->
            Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_LONG).show()
        })
        purchaseViewModel.loadPurchaseHistory(this, this)

    }

    /**
     * Wires the card path; both observers are bound to binding.lifecycleOwner, which onCreate set
     * to this activity.
     */
    fun observeViewModels() {
        try {
            tariffViewModel.detectedEvent.observe(
                binding.lifecycleOwner!!,
                Observer { purchaseDetected ->
                    if (purchaseDetected.take() != null) {
                        tariffViewModel.getCompletePurchaseHistory(this)
                    }
                })
            // Null status is ignored. Any non-null list, even an empty one, is grouped by month
            // and rendered, and empty shows the no-purchases panel. status also carries the
            // reader's UI states, which are not purchases.
            tariffViewModel.status.observe(
                binding.lifecycleOwner!!,
                Observer<Any?> { purchases ->
                    (purchases as? List<*>)?.let { showPurchases(purchaseViewModel.prepareTariffListAndGroup(it)) }
                })

        } catch (e: Exception) {
            toTreat(e)
        }
    }

    /**
     * Hides progress and actionLayout, then either fills loadingLayout with one bordered block per
     * month, keeping the order of months as given, or shows the no-purchases panel.
     */
    fun showPurchases(purchases: java.util.ArrayList<MonthlyTariffs>) {
        try {
            binding.actionLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            if (purchases.isNotEmpty()) {
                findViewById<FrameLayout>(R.id.frameLayouts).visibility = View.GONE

                val loadingLayout = findViewById<LinearLayout>(R.id.loadingLayout)
                // Cleared first, so each call replaces the months shown instead of appending to
                // them.
                binding.loadingLayout.removeAllViews()
                purchases.forEach {
                    val pur = it.purchasedTariffs
                    val monthHeader =
                        this.let { it1 -> TextView(it1, null, R.style.TextViewStyle) }
                    val params1 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val morePadding = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are in pixels: the serial line gets 5 left and 10 bottom, and month
                    // headers get 5 left, 70 top and 15 bottom.
                    params1.setMargins(5, 0, 0, 10)
                    morePadding.setMargins(5, 70, 0, 15)

                    // In card mode the card serial line is added just before the header of the
                    // last month in the list.
                    if (!binding.optionTwo.isChecked && it == purchases.last()) {
                        val mediaSerial = TextView(this)
                        mediaSerial.setTextAppearance(R.style.growlighto12)
                        mediaSerial.layoutParams = params1
                        mediaSerial.text =
                            "${getString(R.string.card_serial)} ${tariffViewModel.mediaSerial}"
                        loadingLayout.addView(mediaSerial)
                    }
                    monthHeader.layoutParams = morePadding
                    monthHeader.text = it.dateMonth
                    loadingLayout.addView(monthHeader)
                    val monthLayout = LinearLayout(this)
                    monthLayout.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    monthLayout.orientation = LinearLayout.VERTICAL
                    monthLayout.background = getDrawable(R.drawable.border_white_bloc)

                    // sortedWith returns a new list ordered by PurchaseDateComparator; pur itself
                    // keeps its original order.
                    pur.sortedWith(PurchaseDateComparator())
                        .forEach { purchasedTariff ->
                            val purchaseLayout = layoutInflater.inflate(
                                R.layout.item_purchased_tariff,
                                null
                            ) as RelativeLayout
                            purchaseLayout.findViewById<TextView>(R.id.tariffIdTxt).text =
                                purchasedTariff.name
                            // The transaction number is stored on the price view as its tag.
                            purchaseLayout.findViewById<View>(R.id.ticketPriceTxt).tag =
                                purchasedTariff.transactionNumber

                            try {
                                val ticketPurchaseDate = purchasedTariff.purchaseDate
                                if (ticketPurchaseDate != null) {
                                    // Formats with the mediumDateFormat pattern in the French
                                    // locale, so any month or day names are French whatever the
                                    // device language; a null date leaves the line empty.
                                    val date = SimpleDateFormat(
                                        getString(R.string.mediumDateFormat),
                                        Locale.FRANCE
                                    ).format(ticketPurchaseDate)
                                    val stringDate1 = getString(R.string.acquired_on, date)
                                    purchaseLayout.findViewById<TextView>(R.id.subTotalTxt).text =
                                        stringDate1
                                } else purchaseLayout.findViewById<TextView>(R.id.subTotalTxt).text =
                                    ""
                            } catch (e: Exception) {
                                toTreat(e)
                            }

                            val couponCode = purchasedTariff.couponCode
                            // Entries with a null or empty coupon code show the price view with a
                            // click listener in mode 1; entries with a code have it hidden.
                            if (couponCode.isNullOrEmpty()) {
                                try {
                                    purchaseLayout.findViewById<View>(R.id.ticketPriceTxt).apply {
                                        visibility = View.VISIBLE
                                        setOnClickListener(HistoricalClickListener(this@HistoricalActivity, 1))
                                    }
                                } catch (e: Exception) {
                                    toTreat(e)
                                }
                            } else {
                                purchaseLayout.findViewById<View>(R.id.ticketPriceTxt).apply {
                                    visibility = View.GONE
                                }
                            }

                            // Hides the divider of the entry found at the final index of pur; for
                            // a month of 3 entries, that is the entry at index 2.
                            if (pur.indexOf(purchasedTariff) + 1 == pur.size) {
                                purchaseLayout.findViewById<View>(R.id.dividerView).visibility =
                                    View.GONE
                            }

                            monthLayout.addView(purchaseLayout)
                        }
                    // cardView3 and contentLayout are made visible once per month; repeating this
                    // has no further effect.
                    findViewById<View>(R.id.cardView3).visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.VISIBLE
                    loadingLayout.addView(monthLayout)
                }
            } else {
                // Empty list: hides cardView3 and shows the frameLayouts panel with the
                // new-purchase image, the no-purchases texts and a try-again button using listener
                // mode 2.
                binding.contentLayout.visibility = View.VISIBLE
                findViewById<View>(R.id.cardView3).visibility = View.GONE
                findViewById<FrameLayout>(R.id.frameLayouts).visibility = View.VISIBLE
                // Inside apply the lookups run on the FrameLayout, so these views are found only
                // within that panel.
                findViewById<FrameLayout>(R.id.frameLayouts).apply {
                    findViewById<ImageView>(R.id.imageView).apply {
                        visibility = View.VISIBLE
                        setImageDrawable(this@HistoricalActivity.getDrawable(R.drawable.ic_new_purchase))
                    }
                    findViewById<TextView>(R.id.titleTxt).text =
                        getString(R.string.no_purchases)
                    findViewById<TextView>(R.id.descriptionTxt).text =
                        getString(R.string.no_purchases_message)
                    findViewById<Button>(R.id.positiveBtn).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.try_again)
                        setOnClickListener(HistoricalClickListener(this@HistoricalActivity, 2))

                    }

                }


            }
        } catch (e: Exception) {
            toTreat(e)
        }

    }


    /**
     * Handles only request code 3235 with RESULT_OK and a non-null URI. The purchase is looked up
     * by sessionId, with null mapped to the empty-string key, and nothing is written when no entry
     * matches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 3235 && resultCode == RESULT_OK) {
                val uri = data?.data
                if (uri != null) {
                    // History mode takes the purchase from groupedTariffs, the stored user and
                    // application info, and the tariff whose element id equals the purchase's
                    // tariffId; missing objects fall back to default-constructed ones.
                    if (binding.optionTwo.isChecked) {
                        val purchase =
                            purchaseViewModel.groupedTariffs[purchaseViewModel.sessionId ?: ""]
                        purchase?.let {
                            val user = purchaseViewModel.user ?: User()
                            val tariff =
                                purchaseViewModel.sortedTariffs.firstOrNull { tariff -> tariff.tariffElement?.id == purchase.tariffId }
                                    ?: Tariff()
                            PaymentUtils.writePurchaseReceiptPdf(
                                user,
                                uri,
                                this@HistoricalActivity,
                                purchase,
                                purchaseViewModel.applicationInfo ?: ApplicationInformation(),
                                tariff,

                                )
                        }
                    } else {
                        // Card mode puts the media serial in both serial fields of the application
                        // info and passes an empty User and Tariff to the receipt.
                        val applicationInfo = ApplicationInformation(
                            serviceSerialNumber = tariffViewModel.mediaSerial,
                            decimalServiceSerialNumber = tariffViewModel.mediaSerial
                        )
                        val purchase =
                            tariffViewModel.pending[purchaseViewModel.sessionId ?: ""]
                        purchase?.let {
                            PaymentUtils.writePurchaseReceiptPdf(
                                User(),
                                uri,
                                this@HistoricalActivity,
                                purchase,
                                applicationInfo,
                                Tariff()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    /**
     * Observer removal has its own try, separate from super.onDestroy, so a failure here still
     * lets the base class finish.
     */
    override fun onDestroy() {
        try {
            purchaseViewModel.loading.removeObservers(this@HistoricalActivity)
            tariffViewModel.status.removeObservers(this@HistoricalActivity)
            tariffViewModel.errorEvent.removeObservers(this@HistoricalActivity)
        } catch (e: Exception) {
            toTreat(e)
        }
        try {
            super.onDestroy()
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
