/*
 * Request body for media details that differs from the other media requests in two ways. Its
 * context is the local ContextWebApiRlaRequest rather than the library context type, and its media
 * keys are capitalised (MediaSerialNumber, MediaUnicity, MediaType). Field-by-field equals and
 * hashCode cover all five fields.
 */
package model.request

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * Sales manager media details rla request.
 *
 */
class SalesManagerMediaDetailsRlaRequest(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApiRlaRequest: ContextWebApiRlaRequest,
    @SerializedName("MediaSerialNumber")
    private val mediaSerialNumber: String,
    @SerializedName("MediaUnicity")
    private val mediaUnicityId: Int,
    @SerializedName("MediaType")
    private val mediaType: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SalesManagerMediaDetailsRlaRequest) return false

        if (deviceInfo != o.deviceInfo) return false
        // Delegates to ContextWebApiRlaRequest.equals, so two requests match only if all five
        // context strings match, including the session id.
        if (contextWebApiRlaRequest != o.contextWebApiRlaRequest) return false
        if (mediaSerialNumber != o.mediaSerialNumber) return false
        if (mediaUnicityId != o.mediaUnicityId) return false
        if (mediaType != o.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceInfo.hashCode()
        result = 31 * result + contextWebApiRlaRequest.hashCode()
        result = 31 * result + mediaSerialNumber.hashCode()
        result = 31 * result + mediaUnicityId
        result = 31 * result + mediaType.hashCode()
        return result
    }

    /**
     * The context prints through its own toString, so its session id appears in this output.
     */
    override fun toString(): String {
        return "SalesManagerMediaDetailsRlaRequest(deviceInfo=$deviceInfo, contextWebApiRlaRequest=$contextWebApiRlaRequest, mediaSerialNumber=$mediaSerialNumber, mediaUnicityId=$mediaUnicityId, mediaType=$mediaType)"
    }
}
