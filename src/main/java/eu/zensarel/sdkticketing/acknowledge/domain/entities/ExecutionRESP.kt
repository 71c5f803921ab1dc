/*
 * Response body of the execution-result call, where Gson fills returnedDataForApiCall from the
 * returned-data key and leaves it null if the key is absent.
 */
package eu.zensarel.sdkticketing.acknowledge.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class ExecutionRESP (
    @SerializedName("returned-data")
    @Expose
    var returnedDataForApiCall: ReturnedDataForApiCall? = null
)
