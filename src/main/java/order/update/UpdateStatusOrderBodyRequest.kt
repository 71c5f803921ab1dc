/*
 * Body of an order status update, serialized by Gson under the listed JSON keys. Status, payment
 * method and PSP step are sent as plain integers, and info elements as a JSON array.
 */
package order.update

import app.ticketing.order.InfoElement2
import com.google.gson.annotations.SerializedName

data class UpdateStatusOrderBodyRequest(
    @SerializedName("paymentMethod") val paymentMethod: Int,
    @SerializedName("couponValue") val couponValue: String,
    @SerializedName("authorizationNumber") val authorizationNumber: String,
    @SerializedName("status") val status: Int,
    @SerializedName("pspStep") val pspStep: Int,
    @SerializedName("infoElements") val infoElements: Array<InfoElement2>,
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("reason") val reason: String,
)
