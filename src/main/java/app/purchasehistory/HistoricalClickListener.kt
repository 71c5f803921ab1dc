/*
 * Handles taps on the purchase history screen, with the action code fixed at construction choosing
 * between opening the help screen, opening a PDF receipt for the tapped purchase, and returning to
 * the main screen.
 */
package app.purchasehistory

import android.content.Intent
import android.view.View
import app.payment4.PaymentUtils
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.nfcniceticket.ui.needHelp.NeedHelpActivity
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff

class HistoricalClickListener(
    private val activity: HistoricalActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, NeedHelpActivity::class.java))
            }

            1 -> {
                try {
                    if (activity.binding.optionTwo.isChecked) {
                        // The tapped view's tag must be a String session id; a null or other tag
                        // throws and is caught below.
                        activity.purchaseViewModel.sessionId = view?.tag as String
                        // With optionTwo checked the receipt comes from the purchase view model's
                        // groupedTariffs; an unknown id opens nothing.
                        val tariff = activity.purchaseViewModel.groupedTariffs[activity.purchaseViewModel.sessionId ?: ""] as PurchasedTariff?
                        if (tariff != null) {
                            PaymentUtils.launchPdfReceiptPicker(activity, tariff)
                        }
                    } else {
                        activity.purchaseViewModel.sessionId = view?.tag as String
                        // Otherwise it comes from the pending map that HistoricalStateHandler
                        // fills from the item feed.
                        val pendingTariff = activity.tariffViewModel.pending[activity.purchaseViewModel.sessionId ?: ""] as PurchasedTariff?
                        if (pendingTariff != null) {
                            PaymentUtils.launchPdfReceiptPicker(activity, pendingTariff)
                        }
                    }
                } catch (e: Exception) {
                    e.toTreat()
                }
            }

            else -> {
                try {
                    val intent = Intent(activity, MainActivity::class.java)
                    // Any other code returns to the main screen with item 1 selected.
                    intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
        }
    }
}
