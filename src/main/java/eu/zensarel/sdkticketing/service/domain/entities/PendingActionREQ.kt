/*
 * Gson-mapped request body with the same shape as the contract invalidation request: an optional
 * header and a Dump under the keys header and dump.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

@Keep
data class PendingActionREQ(
        @Expose @SerializedName("header") var headerForApiCall: HeaderForApiCall? = null,
        @Expose @SerializedName("dump") var dump: Dump = Dump()
)
