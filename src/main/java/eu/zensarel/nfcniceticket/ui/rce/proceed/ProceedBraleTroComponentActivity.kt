/*
 * Runs the payment step for one ticket item. The companion start method packs the item as JSON
 * into the launching intent, along with an order id and a transaction number. onCreate unpacks
 * these into an activity-scoped view model and then sets the Compose content. closeIfFinished ends
 * the screen only while the view model's status is one of four listed values. The view model
 * outlives configuration changes, so its flow is started only on a fresh creation and reset only
 * on a real destroy.
 */
package eu.zensarel.nfcniceticket.ui.rce.proceed

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import android.content.Context
import com.google.gson.Gson
import eu.zensarel.sdkticketing.library.extensions.toTreat
import base.BaseActivity
import app.log.TicketLogger
import app.ticket.model.TicketItem as Item
import app.payment4.PaymentStatus
import app.payment5.ProceedBraleTroViewModel
import app.payment5.ProceedContentLambda
import app.payment5.ProceedDialogLambda
import androidx.compose.runtime.currentComposer
import app.ui.theme.AppColors

class ProceedBraleTroComponentActivity : BaseActivity() {
    /**
     * The view model is scoped to this activity, so the same instance survives rotation, and
     * onDestroy relies on that when it decides whether to reset it.
     */
    val viewModel: ProceedBraleTroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            TicketLogger.logDescription(this, "Appel de la méthode onCreate de ProceedBraleTroComponentActivity")
            // Back always finishes at once, whatever the payment status, unlike closeIfFinished,
            // which depends on it.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

            viewModel.also {
                // Missing extras fall back to 0 for the order id and to an empty label. start
                // always writes 0 for the id, and a null transaction number arrives here as null
                // and becomes "".
                it.orderId = intent.getIntExtra(ORDER_ID_EXTRA, 0)
                it.orderLabel = intent.getStringExtra(ITEM_INFO_TRANSACTION_NUMBER_EXTRA) ?: ""

                if (intent.hasExtra(ITEM_INFO_WEB_API_EXTRA)) {
                    // Rebuilds the item from the JSON string that start wrote, using the same Gson
                    // mapping.
                    it.paymentRequest = Gson().fromJson(intent.getStringExtra(ITEM_INFO_WEB_API_EXTRA), Item::class.java)
                } else {
                    TicketLogger.logDescription(this, "La donnée ITEM_INFO_WEB_API_EXTRA est null, on arrête l'activité ProceedBraleTroComponentActivity")
                    // This finishes only for the statuses listed in closeIfFinished. Otherwise
                    // onCreate carries on and builds the screen without an item.
                    closeIfFinished()
                }
            }

            // Tests the view model's item rather than the extra, so this also covers a parse that
            // set it to null. With the extra missing, closeIfFinished can run twice.
            if (viewModel.paymentRequest == null) {
                TicketLogger.logDescription(this, "La donnée viewModelItemInfoWebApi est null, on arrête l'activité ProceedBraleTroComponentActivity")
                closeIfFinished()
            }

            // The close button appears only when the item is missing, as the way out when
            // closeIfFinished did not finish.
            // The theme, a surface and a scaffold: PaymentContent as its top bar, the payment screen of
            // the status as its content.
            setContent { ProceedContentLambda(this, 0).invoke(currentComposer, 0) }

            // Runs even when finish() was called above, since finish() does not return early from
            // onCreate. A recreation keeps the retained view model's status.
            if (savedInstanceState == null) viewModel.onActivityCreated()
        } catch (e: Exception) {
            // Any exception from setup, including the Gson parse, goes to toTreat. The activity is
            // not finished here, so it keeps whatever state was set before the failure.
            e.toTreat()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PaymentContent(mustClose: Boolean) {
        TopAppBar(
            title = { Text(text = "") },
            navigationIcon = { ProceedDialogLambda(mustClose, this@ProceedBraleTroComponentActivity).invoke(currentComposer, 0) },
            colors = TopAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
                navigationIconContentColor = AppColors.primary,
                titleContentColor = Color.Transparent,
                actionIconContentColor = Color.Transparent
            )
        )
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Clears view model state on destroy, except for configuration changes, where the
            // activity scoped view model is retained.
            if (!isChangingConfigurations) {
                viewModel.resetState()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }


    override fun onResume() {
        // Adds nothing beyond the superclass call except routing its exceptions to toTreat.
        try {
            super.onResume()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        const val ITEM_INFO_TRANSACTION_NUMBER_EXTRA = "TRANSACTION_NUMBER_EXTRA"
        const val ITEM_INFO_WEB_API_EXTRA = "ITEM_INFO_WEB_API_EXTRA"

        /**
         * This is the entry point for callers. The item travels as a JSON string rather than as a
         * Parcelable, and the order id is always written as 0.
         */
        fun start(context: Context, itemInfoWebApi: Item, transactionNumber: String?) {
            try {
                val intent = Intent(context, ProceedBraleTroComponentActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putString(ITEM_INFO_WEB_API_EXTRA, Gson().toJson(itemInfoWebApi))
                    putInt(ORDER_ID_EXTRA, 0)
                    putString(ITEM_INFO_TRANSACTION_NUMBER_EXTRA, transactionNumber)
                })
                context.startActivity(intent)
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }

    fun closeIfFinished() {
        try {
            // For example, status ERROR finishes the activity. Any status not in this list leaves
            // it running, and the call does nothing.
            when (viewModel.status.value) {
                PaymentStatus.NEED_PAYMENT_MODE_SELECTION, PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV, PaymentStatus.ERROR, PaymentStatus.PAYMENT_CANCELED_BY_USER -> {
                    finish()
                }

                else -> {

                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
