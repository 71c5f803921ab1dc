/*
 * Defines the inner JSON body of an order status update, with payment details, the new status and
 * step codes, extra info elements, a transaction id and a reason; UpdateStatusOrderRequest wraps
 * it.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement

/**
 * Because this data class holds an Array, its generated equals and hashCode compare infoElements
 * by reference rather than by contents.
 */
@Keep
data class UpdateStatusOrderBodyRequest (
    @SerializedName("paymentMethod")
    val paymentMethod: Int,
    @SerializedName("couponValue")
    val couponValue: String,
    @SerializedName("authorizationNumber")
    val authorizationNumber: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("pspStep")
    val pspStep: Int,
    @SerializedName("infoElements")
    val infoElements: Array<InfoElement>,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("reason")
    val reason: String
)
