/*
 * Request body for service info: a single JSON "header" object holding the HeaderForApiCall, null
 * until set.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class ServiceInfoREQ (
    @Expose @SerializedName("header")
    var headerForApiCall: HeaderForApiCall? = null
)
