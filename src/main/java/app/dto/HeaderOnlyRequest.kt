/*
 * Request body with only an API call header under "header"; left null, Gson by default writes an
 * empty object.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class HeaderOnlyRequest(
    @Expose
    @SerializedName("header")
    private val header: HeaderForApiCall? = null
)
