/*
 * Response body for service info, pairing the call's returned data with the service context under
 * "returned-data" and "service-info".
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation

/**
 * Both values are read-only and default to null, so callers must null-check either one.
 */
@Keep
class ServiceInfoRESP (
    @Expose @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall? = null,
    @Expose @SerializedName("service-info")
    val servicecontextInformation: ServiceContextInformation? = null
)
