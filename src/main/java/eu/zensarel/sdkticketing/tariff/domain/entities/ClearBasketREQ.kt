/*
 * Request body that carries only the shared API-call header, serialized under the JSON key
 * "header".
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class ClearBasketREQ(
    @SerializedName("header")
    @Expose
    val headerForApiCall: HeaderForApiCall? = null
)
