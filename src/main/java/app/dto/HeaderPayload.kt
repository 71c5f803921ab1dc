/*
 * Gson wrapper holding an optional HeaderForApiCall, exposed and mapped to the JSON key "header".
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class HeaderPayload(
    @Expose
    @SerializedName("header")
    var headerForApiCall: HeaderForApiCall? = null
)
