/*
 * Response body of the remote user action call, carrying only the returned data, which is null
 * when absent.
 */
package eu.zensarel.sdkticketing.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class ElvaVioRESP(
    @SerializedName("returned-data")
    @Expose
    val returnedDataForApiCall: ReturnedDataForApiCall? = null
)
