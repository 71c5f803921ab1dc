/*
 * Gson response model holding the "returned-data" block and the "service-list" array of Service2
 * entries, which defaults to empty rather than null. The generated equals compares the array by
 * identity, not by contents.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

data class ServiceListRESP(@Expose
                           @SerializedName("returned-data")
                           var returnedDataForApiCall: ReturnedDataForApiCall? = null,
                           @Expose
                           @SerializedName("service-list")
                           var serviceList: Array<Service2> = emptyArray())
