/*
 * Wraps data for Gson under the single JSON key "returned-data", which defaults to null when it is
 * absent.
 */
package app.response

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReturnedDataResponse(
    @SerializedName("returned-data")
    @Expose
    var returnedData: ReturnedDataForApiCall? = null
)
