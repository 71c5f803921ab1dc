/*
 * Response to a token update, carrying the call's returned data and a "serial-number" string.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/**
 * Both fields default to non-null values: a fresh ReturnedDataForApiCall and an empty serial
 * number.
 */
@Keep
data class TokenUpdateRESP (
    @Expose @SerializedName("returned-data")
    var returnedDataForApiCall: ReturnedDataForApiCall = ReturnedDataForApiCall(),
    @Expose @SerializedName("serial-number")
    var serialNumber: String = ""
)
