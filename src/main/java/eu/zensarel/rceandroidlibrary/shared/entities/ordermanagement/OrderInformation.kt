/*
 * Gson-mapped order details: transaction id, pspInformation text, authorization number and integer
 * pspOrderStatus, all declared non-null.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderInformation(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("pspInformation") val pspInformation: String,
    @SerializedName("authorizationNumber") val authorizationNumber: String,
    @SerializedName("pspOrderStatus") val pspOrderStatus: Int
)
