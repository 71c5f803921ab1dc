/*
 * Builds the check-service request body, which Gson writes as a "device" object, filled from the
 * running device by default, and a "header" object.
 */
package app.checkservice

import app.dto.DeviceInfo
import api.login.InitRequestBody
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class CheckServiceRequest(
    @Expose
    @SerializedName("device")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @Expose
    @SerializedName("header")
    private val headerRequestBody: InitRequestBody
)
