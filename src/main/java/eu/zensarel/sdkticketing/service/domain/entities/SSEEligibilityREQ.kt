/*
 * Gson-mapped request body that sends an optional call header with a DeviceInformation snapshot
 * under the JSON keys header and device.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class SSEEligibilityREQ(
        @Expose
        @SerializedName("header") var header: HeaderForApiCall? = null,
        @Expose
        @SerializedName("device") var device: DeviceInformation? = null
)
