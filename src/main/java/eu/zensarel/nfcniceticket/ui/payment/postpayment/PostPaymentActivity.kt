/*
 * Shows the outcome of a ticket purchase and lets the user save a receipt. onCreate subscribes to
 * the view model's state and only then starts loading from the intent. Each state either switches
 * the loader, status text, content, success and download-error panels, or shows a toast or dialog.
 * The show methods fill those panels from a LoadTariffReturnedData and from tariff data held in
 * vm. onActivityResult writes a PDF receipt to the URI the user picked, using the purchased tariff
 * of the current state.
 */
package eu.zensarel.nfcniceticket.ui.payment.postpayment

import app.parser.AlertParser
import app.ui.click.ArticleClickDispatcher as ArticleActionClickListener
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import base.BaseActivity
import hb.PaymentClickListener
import hb.PostPaymentState
import hb.PostPaymentViewModel
import hb.loadFromIntent
import app.payment4.PaymentUtils
import app.format.formatAmount
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All screen state comes from vm, and each override here sends any exception to toTreat instead of
 * letting it propagate.
 */
class PostPaymentActivity : BaseActivity() {

    /**
     * Obtained through the viewModels delegate, so the same instance survives configuration
     * changes of this activity. Its tariff, tariffWithDiscount, articleCode, user and
     * applicationInfo fields are read by the methods below.
     */
    val vm: PostPaymentViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_payment_success)
            // Registered before loadFromIntent runs at the end of onCreate, so states emitted
            // while loading are rendered. Each emission is read with peekContent and mapped to a
            // fixed set of panel visibilities or to a message.
            vm.state.observe(this@PostPaymentActivity) {
                when (it!!.peekContent()) {
                 // Shows the loader and the checking-status text and hides the content, success
                 // and download-error panels. The receipt button keeps whatever visibility it had.
                 PostPaymentState.LOADING -> {
                     findViewById<View>(R.id.lytLoader).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.tvCheckingPaymentStatus).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytContent).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytDownloadError).setVisibility(
                         View.GONE
                     )
                 }
                 PostPaymentState.TOKEN_COMMUNICATION_FAILED -> {
                     // The toast is posted from a coroutine on the main dispatcher. Its text is
                     // hceMessage formatted with the support phone string as its argument.
                     CoroutineScope(Dispatchers.Main).launch { Toast.makeText(applicationContext,
                                 getString(
                                     R.string.hceMessage,
                                     getString(R.string.support_phone_message)
                                 ), Toast.LENGTH_LONG)
                                 .show()
                     }
                 }
                 PostPaymentState.DOWNLOAD_TOKEN_DISABLED -> {
                     CoroutineScope(Dispatchers.Main).launch {
                         // The OK button dismisses the dialog and then finishes the activity.
                         // Closing the dialog any other way leaves the activity open.
                         val alertDialog = AlertDialog.Builder(this@PostPaymentActivity)
                             alertDialog.setTitle(getString(R.string.error_msg))
                             alertDialog.setMessage(
                                 getString( R.string.an_error_occured_please_contact_support ))
                             alertDialog.setPositiveButton(getString(R.string.ok)) {
                                 dialog, which -> dialog.dismiss()
                                 finish()
                             }
                             alertDialog.show()
                         }
                 }
                 // Same panels as DOWNLOAD_SUCCESS except that lytDownloadError is also visible,
                 // above the content and success panel.
                 PostPaymentState.DOWNLOAD_ERROR -> {
                     findViewById<View>(R.id.lytLoader).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.btnDownloadReceipt).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.tvCheckingPaymentStatus).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytContent).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytDownloadError).setVisibility(
                         View.VISIBLE
                     )
                 }
                 PostPaymentState.DOWNLOAD_SUCCESS -> {
                     findViewById<View>(R.id.lytLoader).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.btnDownloadReceipt).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.tvCheckingPaymentStatus).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytContent).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytDownloadError).setVisibility(
                         View.GONE
                     )
                 }
                 // The only state that makes btnDownloadReceipt visible. Content is shown while
                 // the success and error panels are hidden.
                 PostPaymentState.TARIFF_LOADED -> {
                     findViewById<View>(R.id.lytLoader).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.btnDownloadReceipt).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.tvCheckingPaymentStatus).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytContent).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytDownloadError).setVisibility(
                         View.GONE
                     )
                 }
                 // Both the OK button and any dismissal finish the activity, so the screen cannot
                 // stay open behind this dialog.
                 PostPaymentState.ERROR -> {
                     val alert = AlertDialog.Builder(this@PostPaymentActivity)
                         .setIcon(R.drawable.ic_alert)
                         .setMessage(getString(R.string.an_error_occured_please_contact_support))
                         .setPositiveButton(
                             getString(R.string.alert_error_ok_button),
                     ) { dialog, which -> finish() }
                         .setOnDismissListener { dialog -> finish() }
                         .create()
                     alert.show()
                 }
                 // Same visibilities as LOADING, and the receipt button is also hidden.
                 PostPaymentState.DOWNLOAD_AND_PAYMENT -> {
                     findViewById<View>(R.id.lytLoader).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.btnDownloadReceipt).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.tvCheckingPaymentStatus).setVisibility(
                         View.VISIBLE
                     )
                     findViewById<View>(R.id.lytContent).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                         View.GONE
                     )
                     findViewById<View>(R.id.lytDownloadError).setVisibility(
                         View.GONE
                     )
                 }
             }
            }

            // Without an intent, the activity finishes and starts MainActivity as the root of a
            // new, cleared task. Execution still continues to the loadFromIntent call below.
            if (intent == null) {
                finish()
                startActivity(Intent(this@PostPaymentActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            // Starts the view model's work from the intent. Its state changes reach the observer
            // registered above.
            vm.loadFromIntent(intent, this, this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    public override fun onDestroy() {
        try {
            super.onDestroy()
            // Runs after super.onDestroy. It clears the intent, lets the view model clean up and
            // removes this activity's observers from state.
            setIntent(null)
            vm.clean()
            vm.state.removeObservers(this)
        } catch (e: Exception) {
        e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try{
            // Inflates menu_profile. If inflation throws, the exception goes to toTreat and true
            // is still returned, so the menu is displayed.
            menuInflater.inflate(R.menu.menu_profile, menu)
            return super.onCreateOptionsMenu(menu)
        }catch (e: Exception){
            e.toTreat()
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /** A failed payment: the error dialog of the ERROR state, with the failure code. */
    fun showPaymentError(code: Int) {
        // The message is the support text followed by the code in brackets; for example, code 402
        // appends " (402)". OK and any dismissal both finish the activity.
        AlertDialog.Builder(this)
            .setIcon(R.drawable.ic_alert)
            .setMessage(getString(R.string.an_error_occured_please_contact_support) + " ($code)")
            .setPositiveButton(getString(R.string.alert_error_ok_button)) { _, _ -> finish() }
            .setOnDismissListener { finish() }
            .create()
            .show()
    }

    /** A successful payment: the content with its payment success panel. */
    fun showPaymentSuccess(code: Int) {
        // The code argument is not read. Only these three panels change, and the others keep their
        // current visibility.
        findViewById<View>(R.id.lytLoader).visibility = View.GONE
        findViewById<View>(R.id.lytContent).visibility = View.VISIBLE
        findViewById<View>(R.id.lytPaymentSuccess).visibility = View.VISIBLE
    }

    fun showTariffSummary(data: LoadTariffReturnedData?) {
        try {
            findViewById<View>(R.id.lytDownloadError).setVisibility(
                View.GONE
            )
            findViewById<View>(R.id.lytContent).setVisibility(
                View.GONE
            )
            findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                View.VISIBLE
            )
            // When data or its purchasedTariff is null, the pastille keeps its previous text
            // instead of being cleared.
            if (data?.purchasedTariff != null) {
                // The pastille is looked up inside lytPaymentSuccess here, whereas
                // showPaymentDetails searches the whole layout.
                val pastille =
                    findViewById<View>(R.id.lytPaymentSuccess).findViewById<TextView>(R.id.tvPastille)
                pastille.setText(data.purchasedTariff?.name ?: "")
            }
            val btnBackToHome = findViewById<Button>(R.id.btnBackToHome)
            btnBackToHome.setVisibility(View.VISIBLE)
            // The back-home button gets argument 2 here, unlike 0 in showPaymentDetails.
            PaymentClickListener(this, 2).also { btnBackToHome.setOnClickListener(it) }
        } catch (e: Exception) {
        e.toTreat()
        }
    }

    /**
     * Fills the content panel with the name, animated tint, price, transaction number, ticket
     * count or alert text, date and discount, then wires three click handlers. Missing values fall
     * back: the name to "", the price to 0.0 and the date to now.
     */
    fun showPaymentDetails(result: LoadTariffReturnedData?) {
        try {

            findViewById<View>(R.id.lytContent).setVisibility(
                View.VISIBLE
            )

            val pastille = findViewById<TextView>(R.id.tvPastille)
            pastille.setText(if (result?.purchasedTariff?.name != null) result.purchasedTariff?.name else "")
            val tintFlashing = findViewById<ImageView>(R.id.tintFlashing)
            // The drawable must implement Animatable. Otherwise the cast throws, the exception
            // goes to toTreat, and every field after this point stays unfilled.
            val tintDrawable = tintFlashing.getDrawable()
            (tintDrawable as Animatable).start()

            findViewById<View>(R.id.lytPaymentSuccess).setVisibility(
                View.GONE
            )
            findViewById<View>(R.id.lytDownloadError).setVisibility(
                View.GONE
            )
            findViewById<View>(R.id.lytLoader).setVisibility(
                View.GONE
            )

            //Price
            val tvAmount = findViewById<TextView>(R.id.tvAmount)
            // A missing tariff or price shows 0.0 passed through formatAmount and followed by €.
            // The discount branch below may replace this text.
            tvAmount.setText((result?.purchasedTariff?.price ?: 0.0).formatAmount() + "€")

            //Transaction Number
            val tvPurchaseId = findViewById<TextView>(R.id.tvTransaction_id)
            // Kotlin's toString on a null transaction number yields the text "null".
            tvPurchaseId.setText(result?.purchasedTariff?.transactionNumber.toString())

            // Number of tickets
            if (result?.purchasedTariff != null && result.purchasedTariff?.type?.tariffIsSubscription() == true) {
                findViewById<LinearLayout>(R.id.lytPostPurchaseF2Infos).setVisibility(
                    View.GONE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2TicketsTitleLabel).setVisibility(
                    View.GONE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2Infos).setVisibility(
                    View.VISIBLE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2InfosValue).setVisibility(
                    View.VISIBLE
                )
                // The alerts of vm.tariff are tried first, then those of the discounted tariff. If
                // neither yields non-empty purchase alert text, both info views are hidden.
                // Whichever source is chosen is parsed a second time to read its text.
                val alertDescs = AlertParser.parseAlertDescriptions(
                    vm.tariff?.tariffElement?.alerts ?: ""
                )
                if (!alertDescs.purchaseAlertData.text.isNullOrEmpty()) {
                    val alerts = AlertParser.parseAlertDescriptions(
                        vm.tariff?.tariffElement?.alerts
                    )
                    findViewById<TextView>(R.id.tvPostPurchaseF2InfosValue).setText(
                        alerts.purchaseAlertData.text
                    )
                } else {
                    val alertDescs2 = AlertParser.parseAlertDescriptions(
                        vm.tariffWithDiscount?.tariff?.tariffElement?.alerts ?: ""
                    )
                    if (!alertDescs2.purchaseAlertData.text.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvPostPurchaseF2InfosValue).setText(
                            AlertParser.parseAlertDescriptions(
                                vm.tariffWithDiscount?.tariff?.tariffElement?.alerts
                            ).purchaseAlertData.text
                        )
                    } else {
                        findViewById<TextView>(R.id.tvPostPurchaseF2Infos).setVisibility(
                            View.GONE
                        )
                        findViewById<TextView>(R.id.tvPostPurchaseF2InfosValue).setVisibility(
                            View.GONE
                        )
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.lytPostPurchaseF2Infos).setVisibility(
                    View.VISIBLE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2TicketsTitleLabel).setVisibility(
                    View.VISIBLE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2Infos).setVisibility(
                    View.GONE
                )
                findViewById<TextView>(R.id.tvPostPurchaseF2InfosValue).setVisibility(
                    View.GONE
                )

                // Ticket count sources, in order: the article matching vm.articleCode if it has
                // more than zero tickets, then numberOfTickets of vm.tariff, then numberOfTickets
                // of the discounted tariff. For example, with no matching article and
                // numberOfTickets 10, the text is "10". If every source is zero or missing, the
                // ticket rows are hidden.
                if (vm.articleCode.isNotEmpty() && (vm.tariff?.articles?.firstOrNull { it.articleCode == vm.articleCode }
                        ?.nbOfTickets
                        ?: 0) > 0
                ) {
                    // Repeats the lookup from the condition above, which already found nbOfTickets
                    // above 0, so the fallback of 1 is not reached on this path.
                    val tarifId = vm.tariff?.articles?.firstOrNull { it.articleCode == vm.articleCode }?.nbOfTickets ?: 1
                    findViewById<TextView>(R.id.tvPostPurchaseF2Tickets).setText(tarifId.toString())
                } else if ((vm.tariff?.tariffElement?.numberOfTickets ?: 0) > 0) {
                    findViewById<TextView>(R.id.tvPostPurchaseF2Tickets).setText(vm.tariff?.tariffElement?.numberOfTickets.toString())
                } else if ((vm.tariffWithDiscount?.tariff?.tariffElement?.numberOfTickets
                        ?: 0) > 0
                ) {
                    findViewById<TextView>(R.id.tvPostPurchaseF2Tickets).setText(
                        vm.tariffWithDiscount?.tariff?.tariffElement?.numberOfTickets.toString()
                    )
                } else {
                    findViewById<LinearLayout>(R.id.lytPostPurchaseF2Infos).setVisibility(
                        View.GONE
                    )
                    findViewById<TextView>(R.id.tvPostPurchaseF2TicketsTitleLabel).setVisibility(
                        View.GONE
                    )
                }
            }

            //Date
            val tvTtile = findViewById<TextView>(R.id.tvDate)
            // The pattern comes from string resources, and Locale.FRANCE supplies the month and
            // day names. A missing purchaseDate shows the current time instead.
            val sdf: DateFormat = SimpleDateFormat(this@PostPaymentActivity.getString(R.string.post_purchase_date_format), Locale.FRANCE)
            tvTtile.setText(sdf.format(result?.purchasedTariff?.purchaseDate ?: Date()))

            // Price with discount
            if (vm.tariffWithDiscount != null) {
                findViewById<View>(R.id.lytSeeAvailableTariff).setVisibility(
                    View.GONE
                )
                // A purchase price of exactly 0.0 shows the loading text first, and the try block
                // below rewrites tvAmount in every case.
                if (result?.purchasedTariff?.price == 0.0) {
                    findViewById<TextView>(R.id.tvAmount).setText(this@PostPaymentActivity.getString(R.string.post_purchase_price_loading))
                }
                findViewById<View>(R.id.tvPriceInitial).setVisibility(
                    View.VISIBLE
                )
                // Adds the strike-through flag to the existing paint flags with a bitwise or, so
                // the other flags stay set.
                findViewById<TextView>(R.id.tvPriceInitial).setPaintFlags(findViewById<TextView>(R.id.tvPriceInitial).getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                findViewById<TextView>(R.id.tvPriceInitial).setText(
                    vm.tariffWithDiscount?.tariff?.let { it.price.formatAmount() } + " €"
                )
                try {
                    // A discountedPrice equal to 0.0 shows the loading text. Any other value is
                    // formatted by DecimalFormat("0.00") in the default locale, so 4.5 becomes
                    // "4.50 €" or "4,50 €" depending on the separator. The inner try stops a
                    // formatting exception from skipping the button wiring below.
                    findViewById<TextView>(R.id.tvAmount).setText(
                        (if ((vm.tariffWithDiscount?.discount?.discountedPrice != 0.0))
                            DecimalFormat("0.00").format(vm.tariffWithDiscount?.discount?.discountedPrice) + " €"
                        else
                            this@PostPaymentActivity.getString(R.string.post_purchase_price_loading))
                    )
                } catch (e: Exception) {
                    e.toTreat()
                }
            } else {
                // Without a discount, the link to the available tariffs is shown.
                findViewById<View>(R.id.lytSeeAvailableTariff).setVisibility(
                    View.VISIBLE
                )
            }

            val btnBackToHome = findViewById<Button>(R.id.btnBackToHome)
            btnBackToHome.setVisibility(View.VISIBLE)
            // The back-home button gets argument 0 here.
            btnBackToHome.setOnClickListener(PaymentClickListener(this, 0))

            val lytSeeAvailableTariff = findViewById<View>(R.id.lytSeeAvailableTariff)
            // The available-tariff area gets an ArticleActionClickListener built from 3, the load
            // result and this activity.
            ArticleActionClickListener(3, result, this).also{lytSeeAvailableTariff.setOnClickListener(it)}

            val btnDownloadReceipt = findViewById<View>(R.id.btnDownloadReceipt)
            // The receipt button gets argument 1. Its visibility is decided by the observed
            // states, not here.
            PaymentClickListener(this, 1).also{btnDownloadReceipt.setOnClickListener(it)}

        } catch (e: Exception) {
            e.toTreat()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Check which request we're responding to
            if (requestCode == 3235) { // Make sure the request was successful
                if (resultCode == RESULT_OK) {
                    val uri: Uri = data?.data ?: return
                    val resultData: PostPaymentState? = vm.state.value?.peekContent()
                    // The receipt is written only when the current state carries a purchased
                    // tariff. A missing user or application information becomes a default
                    // instance, and vm.tariff is preferred over the discounted tariff, then an
                    // empty Tariff.
                    if (resultData?.tariffData?.purchasedTariff != null) {
                        PaymentUtils.writePurchaseReceiptPdf(
                            vm.user ?: User(),
                            uri,
                            this,
                            resultData.tariffData!!.purchasedTariff!!,
                            vm.applicationInfo ?: ApplicationInformation(),
                            vm.tariff ?: (vm.tariffWithDiscount?.tariff ?: Tariff()),
                        )
                    }
                }
            }
        } catch (e: Exception) {
        e.toTreat()
        }
    }
}
