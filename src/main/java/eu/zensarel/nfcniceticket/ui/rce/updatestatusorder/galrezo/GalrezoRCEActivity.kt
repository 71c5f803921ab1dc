/*
 * Builds a screen that starts a payment for an order and then follows the order's status, with the
 * work done by GalrezoStatusViewModel. onCreate reads the order id, the payment reference and a
 * JSON-encoded TicketItem from the intent extras into the view model. It draws only a top app bar
 * through Compose, then calls startPayment with the default method, followed by updateStatus.
 * Without a decoded item it calls finish instead of starting the payment, and onDestroy resets the
 * view model.
 */
package eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import com.google.gson.Gson
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import androidx.activity.ComponentActivity
import app.galrezo.GalrezoBackCallback
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ticket.model.TicketItem

class GalrezoRCEActivity : ComponentActivity() {

    val viewModel: GalrezoStatusViewModel by viewModels()
    var itemInfo: TicketItem? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showTitle(title: String) {
        // Top app bar: title, navigation icon and bar colors
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = { },
            colors = TopAppBarColors(Color.White, Color.White, AppColors.accentColor, Color.White, Color.White),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Back presses go to a GalrezoBackCallback that is registered as enabled and bound to
            // this activity's lifecycle.
            onBackPressedDispatcher.addCallback(this, GalrezoBackCallback(true))
            if (intent.hasExtra("ORDER_ID_EXTRA")) {
                // The order id is read only when the extra exists. Otherwise finish is requested,
                // but onCreate carries on with the remaining steps.
                viewModel.orderId = intent.getIntExtra("ORDER_ID_EXTRA", DEFAULT_CODE)
            } else {
                try {
                    finish()
                } catch (e: Exception) {
                    e.toTreat()
                }
            }

            viewModel.paymentReference = intent.getStringExtra("TRANSACTION_NUMBER_EXTRA")

            if (intent.hasExtra("ITEM_INFO_WEB_API_EXTRA")) {
                // Gson decodes the JSON string into a TicketItem. A null string gives a null item,
                // which leads to the finish call below.
                itemInfo = Gson().fromJson(
                    intent.getStringExtra("ITEM_INFO_WEB_API_EXTRA"),
                    TicketItem::class.java
                )

                viewModel.itemInfoApi = itemInfo
            } else {
                try {
                    finish()
                } catch (e: Exception) {
                    e.toTreat()
                }
            }

            setContent {
                showTitle(getString(R.string.screen_rce_update_status_order_topbar_title))
            }

            // startPayment runs before updateStatus, and each receives this activity as an
            // argument.
            itemInfo?.let {
                viewModel.startPayment(
                    GalrezoStatusViewModel.defaultPaymentMethod,
                    this,
                    it
                )

                viewModel.updateStatus(this)
            } ?: run {
                try {
                    finish()
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()

            // Runs on every destroy, configuration changes included, so the view model's state
            // does not outlive this screen instance.
            viewModel.reset()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val INITIAL_VALUE = 0
        const val DEFAULT_CODE = 0
    }
}
