/*
 * submitCoupon starts the check in the background, and setCheckCoupon hands its answer to the
 * screen through result.
 */
package coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShotValue
import app.ticketing.coupon.checkCouponCoroutine
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coupon check screen's state: submitCoupon asks the SDK (checkCouponCoroutine) and result
 * receives the discounted tariffs paired with the coupon state, once per check.
 */
class CouponViewModel : ViewModel() {
    /**
     * Observers read it on the main thread. Each value is wrapped once, so a re-subscribing screen
     * can tell whether it has already acted on it.
     */
    val result = MutableLiveData<OneShotValue<Pair<Array<TariffWithDiscount>, Int>>>()

    fun submitCoupon(couponCode: String) {
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) { checkCouponCoroutine(this@CouponViewModel, couponCode) }
    }

    fun setCheckCoupon(value: OneShotValue<Pair<Array<TariffWithDiscount>, Int>>) {
        // postValue allows calls from the worker thread. If several values are posted before the
        // main thread runs, only the last one is delivered.
        result.postValue(value)
    }
}
