/*
 * Gson reply wrapper that holds the "returned-data" object. The field is null when that key is
 * absent.
 */
package app.transactions.model

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReturnedDataReply(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedDataForApiCall? = null
)
