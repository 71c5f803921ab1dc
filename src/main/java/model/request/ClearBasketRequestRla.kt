/*
 * Value object holding the device info, web-API context and media identity sent when clearing a
 * basket; Gson writes its private fields under the annotated keys such as device-info and
 * mediaUnicity. Equality, hashing and toString all cover the same five fields, so two requests for
 * the same media and context compare equal.
 */
package model.request

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * Clear basket request data object.
 *
 */
class ClearBasketRequestRla(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: ContextWebApi,
    @SerializedName("mediaSerialNumber")
    private val mediaSerialNumber: String,
    @SerializedName("mediaUnicity")
    private val mediaUnicityId: Int,
    @SerializedName("mediaType")
    private val mediaType: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ClearBasketRequestRla) return false

        if (deviceInfo != o.deviceInfo) return false
        if (contextWebApi != o.contextWebApi) return false
        if (mediaSerialNumber != o.mediaSerialNumber) return false
        if (mediaUnicityId != o.mediaUnicityId) return false
        if (mediaType != o.mediaType) return false

        return true
    }

    /**
     * Standard 31-multiplier chain; the Int id is added as is, so a running result of 10 with
     * mediaUnicityId 3 becomes 31*10+3 = 313.
     */
    override fun hashCode(): Int {
        var result = deviceInfo.hashCode()
        result = 31 * result + contextWebApi.hashCode()
        result = 31 * result + mediaSerialNumber.hashCode()
        result = 31 * result + mediaUnicityId
        result = 31 * result + mediaType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClearBasketRequestRla(deviceInfo=$deviceInfo, contextWebApi=$contextWebApi, mediaSerialNumber=$mediaSerialNumber, mediaUnicityId=$mediaUnicityId, mediaType=$mediaType)"
    }
}
