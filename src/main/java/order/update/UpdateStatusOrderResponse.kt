/*
 * Gson reply to a status update. orderInformation is nullable, so absent order data deserializes
 * as null.
 */
package order.update

import app.ticketing.order.OrderInformation2
import com.google.gson.annotations.SerializedName

data class UpdateStatusOrderResponse(@SerializedName("executionCode") val executionCode : Int, @SerializedName("orderInformation") val orderInformation : OrderInformation2?)
