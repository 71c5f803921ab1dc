/*
 * Gson response wrapper with the same single "returned-data" field, which is null when the key is
 * missing.
 */
package app.transactions.model

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReturnedDataResponse(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedDataForApiCall? = null
)
