/*
 * Gson-mapped, read-only response holding returned-data and a customer-id string; both are
 * nullable val properties, left null when the JSON omits them.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class SSEEligibilityRESP(
        @Expose
        @SerializedName("returned-data") val returnedDataForApiCall: ReturnedDataForApiCall? = null,
        @Expose
        @SerializedName("customer-id") val customerId: String? = null
)
