/*
 * Gson-serialized request body for the coupon tariff-list call, where each property maps to a
 * hyphenated JSON key.
 */
package eu.zensarel.sdkticketing.coupon.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import app.dump.Dump

/**
 * Properties are mutable and default to a null header and an empty coupon value.
 */
@Keep
class GetTariffListWithCouponREQ(
        @Expose @SerializedName("header") var headerForApiCall: HeaderForApiCall? = null,
        @Expose @SerializedName("coupon-value") var couponValue: String = "",
        @Expose @SerializedName("dump") var dump: Dump = Dump()
)
