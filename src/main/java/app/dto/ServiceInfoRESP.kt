/*
 * Gson response model pairing the "returned-data" status block with the "service-info" context.
 * Both properties are read-only and stay null unless the JSON supplies them.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation

class ServiceInfoRESP(@Expose @SerializedName("returned-data") val returnedDataForApiCall : ReturnedDataForApiCall? = null,
                                 @Expose @SerializedName("service-info") val servicecontextInformation: ServiceContextInformation? = null)
