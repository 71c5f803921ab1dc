/*
 * Gson-mapped response with returned-data, an integer action code, and transaction ids under
 * transaction-id-list.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/**
 * Because transactionIdsToSend is an Array, the generated equals and hashCode compare it by
 * reference, not by contents.
 */
@Keep
data class PendingActionRESP(
        @Expose @SerializedName("returned-data") var returnedDataForApiCall: ReturnedDataForApiCall = ReturnedDataForApiCall(),
        @Expose @SerializedName("action") var action: Int = 0,
        @Expose @SerializedName("transaction-id-list") var transactionIdsToSend: Array<String> = emptyArray()
)
