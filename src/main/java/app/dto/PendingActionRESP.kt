/*
 * Parsed pending-action reply: the returned data, an integer action code that is 0 when absent,
 * and the transaction ids to send, empty when "transaction-id-list" is absent.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

data class PendingActionRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall = ReturnedDataForApiCall(),
    @Expose
    @SerializedName("action")
    val action: Int = 0,
    @Expose
    @SerializedName("transaction-id-list")
    val transactionIdsToSend: Array<String> = emptyArray()
)
