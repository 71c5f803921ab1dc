/*
 * Wraps the returned-data object of an API response for Gson mapping.
 */
package app.dump

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * returnedData stays null when the response has no such field.
 */
class ResponseEnvelope(
    @Expose
    @SerializedName("returned-data")
    var returnedData: ReturnedDataForApiCall? = null,
)
