/*
 * JSON envelope of an API response. returnedData is null when the payload has no returned-data
 * key.
 */
package api.call

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResponseForApiCall(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedDataForApiCall? = null
)
