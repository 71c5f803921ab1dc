package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.types.global.InfoElement

/**
 * Class representing a request to update the status of an order.
 * This class is annotated with [Keep], which means it should not be obfuscated or removed during compilation.
 */
@Keep
class UpdateStatusOrderREQ(
    /**
     * The header for the API call.
     */
    @SerializedName("header")
    @Expose
    val headerForApiCall: HeaderForApiCall? = null,

    /**
     * The authorization number.
     */
    @SerializedName("authorization-number")
    @Expose
    val authorizationNumber: String? = null,

    /**
     * The coupon value.
     */
    @SerializedName("coupon-value")
    @Expose
    val couponValue: String? = null,

    /**
     * The payment method.
     */
    @SerializedName("payment-method")
    @Expose
    val paymentMethod: Int? = null,

    /**
     * The PSP parameters.
     */
    @SerializedName("psp-param")
    @Expose
    val pspParam: Array<InfoElement>? = null,

    /**
     * The PSP step.
     */
    @SerializedName("psp-step")
    @Expose
    val pspStep: Int? = null,

    /**
     * The reason for the status update.
     */
    @SerializedName("reason")
    @Expose
    val reason: String? = null,

    /**
     * The status of the order.
     */
    @SerializedName("status")
    @Expose
    val status: Int? = null,

    /**
     * The transaction ID.
     */
    @SerializedName("transaction-id")
    @Expose
    val transactionId: String? = null
)
