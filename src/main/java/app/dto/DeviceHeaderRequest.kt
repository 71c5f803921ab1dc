/*
 * Request body pairing an API call header and device info under "header" and "device"; either
 * stays null unless passed, and Gson omits nulls by default.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class DeviceHeaderRequest(
    @Expose
    @SerializedName("header")
    private val header: HeaderForApiCall? = null,
    @Expose
    @SerializedName("device")
    private val device: DeviceInfo? = null
)
