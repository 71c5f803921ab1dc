/*
 * Shows the details of one ticket tariff, or in payment mode only the alerts to read before buying
 * it. The tariff, a web item and a loaded tariff arrive as JSON strings in intent extras, and
 * onCreate decodes them into fields. The alerts and profile are then parsed once into alertInfo
 * and profileInfo, which both view builders read. showTariffDetails fills the detail layout and
 * setupPaymentView fills the payment layout, chosen by the showAlertOnly flag. onCreateOptionsMenu
 * runs later and applies the titles and views again on the action bar; failures in each step are
 * passed to logException instead of being thrown.
 */
package eu.zensarel.nfcniceticket.ui.tariff

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.types.tariff.Tariff
import m7.ActionClickListener
import n5.fromJson
import n5.logException
import r8.formatPrice
import rb.AlertsParser
import sb.AlertsInfo
import sb.ProfileInfo
import vb.PaymentClickListener

class TariffInformationActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    /**
     * Decoded from the "tariff" extra; when set, it supplies the name, price, currency, ticket
     * count and subscription type.
     */
    var tariff: Tariff? = null
    /**
     * Decoded only when no "tariff" extra is present; its amount is in hundredths and is shown
     * with a fixed euro sign.
     */
    private var itemWeb: ItemWebApi? = null

    private var tariffInfoLayout: LinearLayout? = null

    private var alertsText: TextView? = null
    private var endDateAlertsText: TextView? = null
    private var profileTitleText: TextView? = null
    private var profileText: TextView? = null
    private var alertsTitleText: TextView? = null
    private var asPolicyText: TextView? = null

    private var alertsBlock: LinearLayout? = null
    private var descriptionBlock: LinearLayout? = null
    private var profileBlock: LinearLayout? = null
    private var asPolicyBlock: LinearLayout? = null

    private var loadedTariff: LoadedTariff? = null
    /**
     * Selects payment mode, which takes effect only when tariff or itemWeb is set.
     */
    private var showAlertOnly = false

    /**
     * Parsed in onCreate before any view builder runs, so both builders can read the same section
     * title, end date, text and button label.
     */
    private var alertInfo: AlertsInfo? = null
    private var profileInfo: ProfileInfo? = null

    /**
     * Must run after setContentView. Each cast throws if its id is missing or has another type;
     * the catch then leaves that field and every later one null, so all uses go through safe
     * calls.
     */
    private fun initViews() {
        try {
            tariffInfoLayout = findViewById(R.id.ll_tariff_info)
            alertsText = findViewById<View>(R.id.txt_alerts) as TextView
            alertsTitleText = findViewById<View>(R.id.txt_title_alerts) as TextView
            endDateAlertsText = findViewById<View>(R.id.txt_endDate_alerts) as TextView
            profileTitleText = findViewById<View>(R.id.txt_title_profile) as TextView
            profileText = findViewById<View>(R.id.txt_profile) as TextView
            asPolicyText = findViewById<View>(R.id.txt_asPolicy) as TextView
            alertsBlock = findViewById<View>(R.id.bloc_alerts) as LinearLayout
            asPolicyBlock = findViewById<View>(R.id.bloc_asPolicy) as LinearLayout
            profileBlock = findViewById<View>(R.id.bloc_profile) as LinearLayout
            descriptionBlock = findViewById<View>(R.id.bloc_description) as LinearLayout
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            if (intent != null) {
                if (intent.hasExtra("tariff")) {
                    // A "tariff" extra takes precedence, and then any "itemWeb" extra is ignored.
                    // The cast to String throws for any other extra type, and the catch then skips
                    // setContentView, so the screen stays empty.
                    tariff = fromJson(intent.getSerializableExtra("tariff") as String, Tariff::class.java)
                } else if (intent.hasExtra("itemWeb")) {
                    itemWeb = fromJson(intent.getSerializableExtra("itemWeb") as String, ItemWebApi::class.java)
                }

                if (intent.hasExtra("showAlertOnly")) {
                    // Defaults to false when the extra holds no boolean.
                    showAlertOnly = intent.getBooleanExtra("showAlertOnly", false)
                }
                if (intent.hasExtra("tariffDescription")) {
                    // The loaded tariff can exist together with a tariff or a web item; it
                    // supplies the name, alerts and description only when tariff is null.
                    loadedTariff = fromJson(intent.getSerializableExtra("tariffDescription") as String, LoadedTariff::class.java)
                }

                // The layout must be set before initViews and every findViewById call below.
                setContentView(R.layout.activity_tariff_information)
                initViews()
                toolbar = findViewById<View>(R.id.toolbar) as Toolbar
                setSupportActionBar(toolbar)

                val progressBar = toolbar.findViewById<View>(R.id.progressBar) as ProgressBar

                // Alerts and profile are parsed from the tariff, else from the loaded tariff. For a
                // web item, the parser receives null.
                alertInfo = AlertsParser.parseAlerts((tariff?.tariffElement ?: loadedTariff?.tariff)?.alerts)
                profileInfo = AlertsParser.parseProfile((tariff?.tariffElement ?: loadedTariff?.tariff)?.alerts)

                // Payment mode: only the alerts are shown before buying
                if (showAlertOnly && tariff != null) {
                    setupPaymentView()
                    // The price is formatted and the currency string is appended directly, so the
                    // title gets the name and the price joined with the currency.
                    setTitle(getString(R.string.info_tariff_payment,
                        tariff?.tariffElement?.name ?: "",
                        tariff?.price?.formatPrice() + tariff?.currency
                    ))
                } else if (showAlertOnly && itemWeb != null) {
                    setupPaymentView()
                    setTitle(getString(R.string.info_tariff_payment,
                        itemWeb?.title ?: "",
                        (itemWeb?.amount ?: 0).toDouble().div(100).formatPrice() + "€"
                    ))
                }

                // This runs after the payment branch. Whenever a tariff or loaded tariff is present,
                // or a web item outside payment mode, this title and the detail layout shown by
                // showTariffDetails are what remain on screen.
                if (tariff != null || loadedTariff != null) {
                    setTitle(getString(R.string.details) + " - " + (tariff?.tariffElement ?: loadedTariff?.tariff)?.name)
                    showTariffDetails()
                } else if (itemWeb != null && !showAlertOnly) {
                    setTitle(getString(R.string.details) + " - " + itemWeb?.title)
                    showTariffDetails()
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Runs after onCreate and repeats its title work on the support action bar. It also turns on
     * the up arrow that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu, menu)

            if (showAlertOnly && tariff != null) {
                setupPaymentView()
                supportActionBar?.setTitle(
                    getString(R.string.info_tariff_payment,
                        tariff!!.tariffElement!!.name,
                        tariff!!.price.formatPrice() + tariff!!.currency
                    )
                )
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                return super.onCreateOptionsMenu(menu)
            }

            // In detail mode only a tariff triggers a new showTariffDetails pass; a loaded tariff
            // alone only gets the up arrow, and a web item alone gets neither.
            return if (tariff != null || loadedTariff != null) {
                supportActionBar?.let {
                    if (tariff != null) {
                        supportActionBar?.setTitle(getString(R.string.details) + " - " + tariff!!.tariffElement!!.name)
                        showTariffDetails()
                    }
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
                super.onCreateOptionsMenu(menu)
            } else super.onCreateOptionsMenu(menu)
        } catch (e: Exception) {
            logException(e)
            // The menu is still reported as shown even when building it failed.
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            when (item.itemId) {
                android.R.id.home -> {
                    // The toolbar up arrow acts like the back button.
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } catch (e: Exception) {
            logException(e)
            true
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Fills the detail layout, taking the name and description from the tariff element, or else
     * from the loaded tariff. The price and ticket count come from the tariff, or else from the
     * web item, which always counts as one ticket. If tariffInfoLayout is null, the header cast
     * throws and the catch skips all the remaining steps.
     */
    private fun showTariffDetails() {
        try {
            tariffInfoLayout?.visibility = View.VISIBLE
            findViewById<View>(R.id.bloc_price).visibility = View.VISIBLE
            (tariffInfoLayout?.findViewById<View>(R.id.header_title) as TextView).text = (tariff?.tariffElement ?: loadedTariff?.tariff)?.name
            if (tariff != null) {
                findViewById<TextView>(R.id.txt_prix).text = tariff!!.price.formatPrice() + tariff?.currency
                findViewById<TextView>(R.id.nomberOfTickets).text = tariff?.tariffElement?.numberOfTickets.toString()
            } else if (itemWeb != null) {
                findViewById<TextView>(R.id.txt_prix).text = (itemWeb?.amount ?: 0).toDouble().div(100).formatPrice() + "€"
                findViewById<TextView>(R.id.nomberOfTickets).text = "1"
            }

            val rawRest = (tariff?.tariffElement ?: loadedTariff?.tariff)?.description
            // Parsed even when the raw description is null, and split into the description text
            // and the policy text.
            val description = AlertsParser.parseDescription(rawRest)
            findViewById<TextView>(R.id.txt_description).text = description.description.text

            alertsTitleText?.text = alertInfo?.section?.title
            asPolicyBlock?.visibility = View.VISIBLE
            asPolicyText?.text = description.asPolicy.text

            alertsTitleText?.text = alertInfo?.section?.title
            // The alerts block becomes visible only when the alert section has a non-empty end
            // date.
            if (alertInfo?.section?.endDate?.isNotEmpty() == true) {
                alertsBlock?.visibility = View.VISIBLE
                endDateAlertsText?.visibility = View.VISIBLE
                endDateAlertsText?.text = alertInfo?.section?.endDate
                alertsTitleText?.setTextAppearance(R.style.secondary_text_info)
            }

            when {
                !alertInfo?.section?.text.isNullOrEmpty() -> {
                    alertsText?.visibility = View.VISIBLE
                    alertsText?.text = alertInfo?.section?.text
                }
                !profileInfo?.notice?.text.isNullOrEmpty() -> {
                    alertsText?.visibility = View.VISIBLE
                    alertsText?.text = profileInfo?.notice?.text
                }
            }

            // Subscriptions have no ticket counter
            if (tariff?.tariffElement?.let { it.type.tariffIsSubscription() } == true) {
                findViewById<View>(R.id.remainingTicketsViewTitle).visibility = View.GONE
                findViewById<View>(R.id.remainingTicketsBlueContainer).visibility = View.GONE
                findViewById<View>(R.id.nomberOfTickets).visibility = View.GONE
            } else if (tariff?.tariffElement?.let { it.type.tariffIsSlidingSubscription() } == true) {
                findViewById<View>(R.id.remainingTicketsViewTitle).visibility = View.GONE
                findViewById<View>(R.id.remainingTicketsBlueContainer).visibility = View.GONE
                findViewById<View>(R.id.nomberOfTickets).visibility = View.GONE
            }

            val profile = profileInfo?.details?.title
            val profileTicket = profileInfo?.details?.text
            // The profile block needs both a title and a text; otherwise it keeps its layout
            // visibility.
            if (!profile.isNullOrEmpty() && !profileTicket.isNullOrEmpty()) {
                profileBlock?.visibility = View.VISIBLE
                profileTitleText?.text = profile
                profileText?.text = profileTicket
            }

            // This runs after the choice above, so a non-empty profile notice replaces an alert
            // text shown there.
            profileInfo?.notice?.text?.let {
                if (it.isNotEmpty()) {
                    alertsText?.visibility = View.VISIBLE
                    alertsText?.text = it
                }
            }

            findViewById<View>(R.id.button).setOnClickListener(ActionClickListener(24, this))
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Hides the tariff info, description and price blocks, and shows only the alerts, with an
     * optional profile block and a payment button. It is called from onCreate and again from
     * onCreateOptionsMenu, and it sets the same values both times.
     */
    private fun setupPaymentView() {
        try {
            tariffInfoLayout?.visibility = View.GONE
            descriptionBlock?.visibility = View.GONE
            alertsBlock?.visibility = View.VISIBLE
            findViewById<View>(R.id.bloc_price).visibility = View.GONE

            alertsTitleText?.text = alertInfo?.section?.title
            if (alertInfo?.section?.endDate?.isNotEmpty() == true) {
                endDateAlertsText?.visibility = View.VISIBLE
                endDateAlertsText?.text = alertInfo?.section?.endDate
                alertsTitleText?.setTextAppearance(R.style.secondary_text_info)
            }
            when {
                !alertInfo?.section?.text.isNullOrEmpty() -> {
                    alertsText?.visibility = View.VISIBLE
                    alertsText?.text = alertInfo?.section?.text
                }
                !profileInfo?.notice?.text.isNullOrEmpty() -> {
                    alertsText?.visibility = View.VISIBLE
                    alertsText?.text = profileInfo?.notice?.text
                }
            }

            // The let returns null when tariffElement is null, for example for a web item, so
            // neither branch runs and the profile block keeps its layout visibility.
            if (tariff?.tariffElement?.let { it.type.tariffIsSubscription() } == true &&
                !profileInfo?.details?.title.isNullOrEmpty()) {
                profileBlock?.visibility = View.VISIBLE
                profileTitleText?.text = profileInfo?.details?.title ?: ""
                profileText?.text = profileInfo?.details?.text
            } else if (tariff?.tariffElement?.let { it.type.tariffIsSubscription() } == false &&
                !alertInfo?.section?.title.isNullOrEmpty()) {
                profileBlock?.visibility = View.GONE
            }

            // A null button label leaves the button with empty text.
            findViewById<Button>(R.id.button).text = alertInfo?.section?.buttonLabel
            findViewById<View>(R.id.button).setOnClickListener(PaymentClickListener(19, this))
        } catch (e: Exception) {
            logException(e)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
