/*
 * One basket line sent to the service: an article code, how many of it, and an optional coupon
 * value, all nullable.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class BasketElement(
    @SerializedName("article-code")
    @Expose
    val articleCode: String? = null,
    @SerializedName("quantity")
    @Expose
    val quantity: Int? = null,
    @SerializedName("coupon-value")
    @Expose
    val couponValue: String? = null
)
