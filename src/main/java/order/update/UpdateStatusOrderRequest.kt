/*
 * Request envelope that sends the web-API context under the key ContextWebApi and the
 * status-update body under updateStatusOrder.
 */
package order.update

import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi
import com.google.gson.annotations.SerializedName

data class UpdateStatusOrderRequest(@SerializedName("ContextWebApi") var contextWebApiForRla: ContextWebApi, @SerializedName(
    "updateStatusOrder") var updateStatusOrderBodyRequest: UpdateStatusOrderBodyRequest)
