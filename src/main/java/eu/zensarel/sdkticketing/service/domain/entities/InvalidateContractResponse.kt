/*
 * Gson-mapped response holding the ReturnedDataForApiCall under the JSON key returned-data, which
 * keeps a new default instance when that key is absent.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
data class InvalidateContractResponse(
        @Expose
        @SerializedName("returned-data") var returnedDataForApiCall: ReturnedDataForApiCall = ReturnedDataForApiCall()
)
