package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.coupon.CouponStateEnum
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount

import jsonparsing.parseJson

/**
 * Data class representing the returned data from a coupon list request.
 * @property executionCode The execution code of the coupon list request.
 * @property couponState The state of the coupon.
 * @property tariffWithDiscountList The list of tariffs with discounts.
 */
@Keep
data class CouponListReturnedData @JvmOverloads constructor(
    @JvmField var executionCode: Int = 0,
    @JvmField var couponState: Int = CouponStateEnum.UNKNOWN_STATE.state,
    @JvmField var tariffWithDiscountList: Array<TariffWithDiscount> = emptyArray()
) {
    /**
     * Kept along with the class, so fromJson stays reachable under its own name after shrinking.
     */
    @Keep
    companion object {
        /**
         * Delegates to parseJson, and the result type is non-null even when the argument is null.
         */
        fun fromJson(json: String?): CouponListReturnedData {
            return parseJson(CouponListReturnedData::class.java, json)
        }
    }


    /**
     * The explicit class type makes Gson serialise the declared fields, with couponState written
     * as its integer value, not an enum name.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, CouponListReturnedData::class.java)
    }
}
