/*
 * Response body of the validation push; its only mapped field is the returned data, which stays
 * null when the JSON lacks that key.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class UserPushValidationRESP (
    @Expose @SerializedName("returned-data") var returnedData: ReturnedDataForApiCall? = null
)
