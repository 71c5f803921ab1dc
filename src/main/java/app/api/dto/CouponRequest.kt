/*
 * Gson request body pairing an API header with a coupon value and a dump under hyphenated keys.
 */
package app.api.dto

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class CouponRequest (@SerializedName("header") @Expose private var header: HeaderForApiCall?=null,
                     @SerializedName("coupon-value") @Expose private var couponValue: String = "",
                     @SerializedName("dump") @Expose  private var dump: Dump= Dump()


)
