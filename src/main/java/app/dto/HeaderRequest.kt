/*
 * Gson request body carrying an optional HeaderForApiCall under the exposed JSON key "header".
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class HeaderRequest(
    @Expose
    @SerializedName("header")
    var headerForApiCall: HeaderForApiCall? = null
)
