/*
 * Parsed contract-invalidation reply; its returned data starts as a default
 * ReturnedDataForApiCall, so it stays non-null when "returned-data" is absent.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

data class InvalidateContractResponse(
    @Expose
    @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall = ReturnedDataForApiCall()
)
