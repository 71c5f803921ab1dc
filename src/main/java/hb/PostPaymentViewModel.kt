/*
 * Holds the state of the post-payment screen and runs the tariff loading in one coroutine.
 * loadFromIntent first copies the intent's extras into the view model and posts LOADING. On the
 * owner's lifecycle scope it then fetches the user and application information. When only a
 * redirect URL came, it confirms the order's status before anything else. It then loads the
 * tariff, posts the resulting state and tells the activity what to show. clean resets the purchase
 * fields but keeps the user and application information.
 */
package hb

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import codec.ByteOps
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffLoadResultEnum
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import eu.zensarel.sdkticketing.types.tariff.UpdateStatusOrderPspStatusOrderEnum
import eu.zensarel.sdkticketing.user.domain.entities.User
import kotlinx.coroutines.launch

/** The paid tariff that the screen after the payment loads onto the phone, and the loading's state. */
class PostPaymentViewModel : ViewModel() {
    val state = MutableLiveData<OneShotValue<PostPaymentState>>()
    var tariff: Tariff? = null
    var tariffWithDiscount: TariffWithDiscount? = null
    var articleCode: String = ""
    var transactionId: String = ""
    var couponCode: String = ""
    var user: User? = null
    var applicationInfo: ApplicationInformation? = null

    /**
     * user, applicationInfo and state are left as they are.
     */
    fun clean() {
        tariff = null
        tariffWithDiscount = null
        articleCode = ""
        transactionId = ""
        couponCode = ""
    }
}

/**
 * Reads the extras that the payment screen sends ("tariff" and "tariffWithDiscount" as JSON text,
 * "articleCode", "EXTRA_TRANSACTION_ID", "couponCode"), then loads the paid tariff for that
 * transaction and shows the result on the activity. A payment handed on without a transaction
 * ("paymentMethodId" and its "redirect_url", as QuaviVia's account and PIN) is first sent as the
 * order's status; its accepted order's transaction is the one loaded.
 */
fun PostPaymentViewModel.loadFromIntent(intent: Intent?, owner: LifecycleOwner, activity: PostPaymentActivity) {
    // A missing extra leaves the field's current value in place rather than clearing it.
    intent?.getStringExtra("tariff")?.let { tariff = ByteOps.deserialize(Tariff::class.java, it) as Tariff? }
    intent?.getStringExtra("tariffWithDiscount")?.let {
        tariffWithDiscount = ByteOps.deserialize(TariffWithDiscount::class.java, it) as TariffWithDiscount?
    }
    // orEmpty turns a missing extra into an empty string. The emptiness of transactionId later
    // decides whether an order status must be sent first.
    articleCode = intent?.getStringExtra("articleCode").orEmpty()
    transactionId = intent?.getStringExtra("EXTRA_TRANSACTION_ID").orEmpty()
    couponCode = intent?.getStringExtra("couponCode").orEmpty()
    // Set before the coroutine starts, so the screen is already in LOADING before any network
    // work.
    state.value = OneShotValue(PostPaymentState.LOADING)
    // lifecycleScope cancels the coroutine when the owner is destroyed, which stops the load
    // partway.
    owner.lifecycleScope.launch {
        val client = TicketSdkClient.getInstance()
        user = client.getUserData()
        // Only the first element of the returned pair is kept.
        applicationInfo = client.getApplicationInformation().first
        val redirectUrl = intent?.getStringExtra("redirect_url").orEmpty()
        if (transactionId.isEmpty() && redirectUrl.isNotEmpty()) {
            // A missing or non-numeric payment method id becomes 0; the other fixed arguments are
            // passed as written.
            val order = client.updateStatusOrder(intent?.getStringExtra("paymentMethodId")?.toIntOrNull() ?: 0, 300, 1,
                arrayOf(InfoElement("redirect_url", redirectUrl)), "", "", "", couponCode)
            // A null order also fails this check, so the screen shows ERROR and no tariff is
            // loaded.
            if (order.first?.pspOrderStatus != UpdateStatusOrderPspStatusOrderEnum.PAYMENT_ACCEPTED.code) {
                state.value = OneShotValue(PostPaymentState.ERROR)
                return@launch
            }
            // Example: an intent with no EXTRA_TRANSACTION_ID but with a redirect_url yields an
            // accepted order, and that order's transactionId is the one loaded.
            transactionId = order.first?.transactionId.orEmpty()
        }
        val result = client.loadTariff(transactionId)
        // The card emulation's result comes first: a load that failed on the phone carries its own code.
        val next = when {
            result.tariffLoadResult == TariffLoadResultEnum.SUCCESS_LOADING.state -> PostPaymentState.TARIFF_LOADED
            // Paid but not loaded: the payment is shown with the loading error.
            result.tariffLoadResult == TariffLoadResultEnum.ERROR_LOADING.state -> PostPaymentState.DOWNLOAD_ERROR
            else -> PostPaymentState.ERROR
        }
        // tariffData is set on the shared enum constant before the state is posted, so observers
        // can read the result from the state itself.
        state.value = OneShotValue(next.apply { tariffData = result })
        // For ERROR, only the posted state changes; the activity is not called.
        when (next) {
            PostPaymentState.TARIFF_LOADED -> activity.showPaymentDetails(result)
            PostPaymentState.DOWNLOAD_ERROR -> activity.showTariffSummary(result)
            else -> {}
        }
    }
}
