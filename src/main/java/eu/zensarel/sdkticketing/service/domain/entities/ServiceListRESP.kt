/*
 * Response body listing services: returned data plus a "service-list" array of Service entries.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/**
 * serviceList defaults to an empty array, and data-class equality compares it by reference, not by
 * element.
 */
@Keep
data class ServiceListRESP (
    @Expose @SerializedName("returned-data")
    var returnedDataForApiCall: ReturnedDataForApiCall? = null,
    @Expose @SerializedName("service-list")
    var serviceList: Array<Service> = emptyArray()
)
