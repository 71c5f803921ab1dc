package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/**
 * Represents the response of the `updateStatusOrder` API call.
 * This class is annotated with [Keep] to prevent it from being obfuscated or removed during ProGuard optimization.
 */
@Keep
class UpdateStatusOrderRESP(
    /**
     * The returned data for this API call.
     * @see ReturnedDataForApiCall
     */
    @SerializedName("returned-data")
    @Expose
    val returnedDataForApiCall: ReturnedDataForApiCall? = null,

    /**
     * The ID of the transaction.
     */
    @SerializedName("transaction-id")
    @Expose
    val transactionId: String? = null,

    /**
     * The authorization number.
     */
    @SerializedName("authorization-number")
    @Expose
    val authorizationNumber: String? = null,

    /**
     * The basket information.
     * @see BasketInformation
     */
    @SerializedName("basket-information")
    @Expose
    val basketInformation: BasketInformation? = null,

    /**
     * The PSP information.
     */
    @SerializedName("psp-information")
    @Expose
    val pspInformation: String? = null,

    /**
     * The PSP order status.
     */
    @SerializedName("psp-order-status")
    @Expose
    val pspOrderStatus: Int? = null
)
