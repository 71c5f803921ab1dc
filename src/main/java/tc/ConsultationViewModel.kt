/*
 * Reads a tariff from the screen's intent, publishes the payment methods it allows, and records
 * the one the user picks. handleLoadPaymentMethodsIntent must run first, because the methods come
 * from the tariffs it decodes. selectPaymentMethod then moves paymentState through IN_PROGRESS to
 * COMPLETED.
 */
package tc

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.oneshot.OneShotValue
import codec.ByteOps
import eu.zensarel.sdkticketing.types.PaymentMethod
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount

/**
 * The payment methods that the tariff passed in allows, and the chosen one. The extras are those
 * that the payment screens read: "tariff" and "tariffWithDiscount" as JSON text, "couponCode".
 */
class ConsultationViewModel : ViewModel() {
    var tariff: Tariff? = null
    var tariffWithDiscount: TariffWithDiscount? = null
    var couponCode: String? = null
    var paymentMethodId: String? = null

    val paymentMethods = MutableLiveData<OneShotValue<ArrayList<PaymentMethod>>>()
    val paymentState = MutableLiveData<OneShotValue<PaymentState>>()

    fun handleLoadPaymentMethodsIntent(intent: Intent?) {
        // An absent extra, or a null intent, leaves the field as it was; extras that are present
        // are decoded from JSON and cast.
        intent?.getStringExtra("tariff")?.let { tariff = ByteOps.deserialize(Tariff::class.java, it) as Tariff? }
        intent?.getStringExtra("tariffWithDiscount")?.let {
            tariffWithDiscount = ByteOps.deserialize(TariffWithDiscount::class.java, it) as TariffWithDiscount?
        }
        intent?.getStringExtra("couponCode")?.let { couponCode = it }
        // With a coupon the discounted tariff's methods are offered.
        val methods = (tariffWithDiscount?.tariff ?: tariff)?.paymentMethodList ?: arrayOf()
        // INITIAL is posted before the list, so observers reset before the methods arrive.
        paymentState.value = OneShotValue(PaymentState.INITIAL)
        // With neither tariff, or with a null method list, an empty list is posted.
        paymentMethods.value = OneShotValue(ArrayList(methods.toList()))
    }

    fun selectPaymentMethod(id: String?) {
        paymentState.value = OneShotValue(PaymentState.IN_PROGRESS)
        // The id is stored before COMPLETED is posted, so an observer reacting to COMPLETED
        // already sees it.
        paymentMethodId = id
        paymentState.value = OneShotValue(PaymentState.COMPLETED)
    }
}
