/*
 * Checks a coupon code through the ticketing SDK, scales the returned prices and posts the tariffs
 * with the coupon state to the view model as a one-shot value. Any exception is passed to toTreat
 * and replaced by an empty tariff list and a fixed application error code, so setCheckCoupon runs
 * on both paths.
 */
package app.ticketing.coupon

import app.oneshot.OneShotValue
import coupon.CouponViewModel
import app.ticketing2.TicketSdkClient
import errors.ApplicationErrorCode
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount

suspend fun checkCouponCoroutine(
    consent: CouponViewModel,
    couponCode : String,
) {

    val coroutineResult = try {
        val result =
            TicketSdkClient.instance.sdkServiceInstance.checkCoupon(couponCode)
        // Divides in place on the SDK's own objects, e.g. a price of 1250.0 becomes 12.5, and the
        // articles of each tariff are scaled the same way.
        for (tariffWithDiscount in result.tariffWithDiscountList) {
            if (tariffWithDiscount.tariff?.price != null) {
                tariffWithDiscount.tariff?.price = (tariffWithDiscount.tariff?.price ?: 0.0) / 100
            }
            if (tariffWithDiscount.discount?.discountedPrice != null) {
                tariffWithDiscount.discount?.discountedPrice = (tariffWithDiscount.discount?.discountedPrice ?: 0.0) / 100
            }
            if (tariffWithDiscount.tariff?.articles != null) {
                for (article in tariffWithDiscount.tariff?.articles ?: emptyArray()) {
                    article.price = article.price / 100
                }
            }
        }
        Pair(result.tariffWithDiscountList, result.couponState)
    } catch (exc: Exception) {
        exc.toTreat()
        Pair(emptyArray<TariffWithDiscount>(), ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.code)
    }
    consent.setCheckCoupon(
        OneShotValue(
            coroutineResult
        )
    )
}
