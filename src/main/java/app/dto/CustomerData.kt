/*
 * Holds a customer result as Gson reads it: the "returned-data" block and the "customer-id"
 * string, each staying null when its key is absent.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

class CustomerData(
    @Expose
    @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall? = null,
    @Expose
    @SerializedName("customer-id")
    val customerId: String? = null
)
