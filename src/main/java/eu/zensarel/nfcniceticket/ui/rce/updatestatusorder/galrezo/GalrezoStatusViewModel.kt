/*
 * Holds one order's payment state: startPayment records the item and opens the SDK, updateStatus
 * runs GalrezoOrderInfoJob in viewModelScope, and the outcome arrives in loadingState, where null
 * means none yet.
 */
package eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galrezo.GalrezoOrderInfoJob
import app.galrezo.GalrezoPaymentMethod
import app.galrezo.PaymentState
import app.log.PaymentSource
import app.payment4.PaymentUtils
import app.ticket.model.TicketItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** GalrezoRCEActivity's state: the order being paid, its billing identity and the payment's outcome. */
class GalrezoStatusViewModel : ViewModel() {
    /**
     * 0 means no order; reset restores it.
     */
    @JvmField var orderId: Int = 0
    var paymentReference: String? = null
    var itemInfoApi: TicketItem? = null
    /** The paid transaction and coupon that the success hand-off to RCEActivity names. */
    @JvmField var transactionId: String? = null
    @JvmField var couponCode: String? = null
    @JvmField var billingFirstName: String = ""
    @JvmField var billingLastName: String = ""
    @JvmField var billingEmail: String = ""
    @JvmField var billingPhone: String = ""
    /**
     * StateFlow drops a value equal to the current one, so reset's null is needed before the same
     * outcome can be observed again.
     */
    @JvmField val loadingState = MutableStateFlow<PaymentState?>(null)

    /** Opens the card payment SDK for the item with the chosen method. */
    fun startPayment(paymentMethod: GalrezoPaymentMethod, context: Context, item: TicketItem) {
        // The item is stored before the launch so that later steps can read it.
        itemInfoApi = item
        PaymentUtils.launchGalrezoPayment(context, paymentMethod, PaymentSource.RCE)
    }

    /** Sends the order's information to the server; the answer sets [loadingState]. */
    @Suppress("UNCHECKED_CAST")
    fun updateStatus(activity: ComponentActivity) {
        // Running in viewModelScope means the job is cancelled when this ViewModel is cleared.
        viewModelScope.launch(block = GalrezoOrderInfoJob(this, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * transactionId, couponCode and the billing fields are left untouched.
     */
    fun reset() {
        orderId = 0
        paymentReference = null
        itemInfoApi = null
        loadingState.value = null
    }

    companion object {
        val defaultPaymentMethod = GalrezoPaymentMethod.NORMAL
    }
}
