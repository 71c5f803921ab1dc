/*
 * Request body for listing the deliverable items of one media. It carries the same five fields and
 * JSON keys as the clear-basket request, with the context type imported under the alias
 * SalesContextWebApi. Gson writes the private fields under the annotated names, and equals,
 * hashCode and toString all cover all five fields.
 */
package model.request

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as SalesContextWebApi

/**
 * Sales deliverable items list rla request.
 *
 */
internal class SalesDeliverableItemsRlaRequest(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: SalesContextWebApi,
    @SerializedName("mediaSerialNumber")
    private val mediaSerialNumber: String,
    @SerializedName("mediaUnicity")
    private val mediaUnicity: Int,
    @SerializedName("mediaType")
    private val mediaType: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SalesDeliverableItemsRlaRequest) return false

        if (deviceInfo != o.deviceInfo) return false
        if (contextWebApi != o.contextWebApi) return false
        if (mediaSerialNumber != o.mediaSerialNumber) return false
        if (mediaUnicity != o.mediaUnicity) return false
        if (mediaType != o.mediaType) return false

        return true
    }

    /**
     * Follows the constructor's field order: a deviceInfo hash h gives 31*h plus the contextWebApi
     * hash, and each later field is folded in the same way, with Int arithmetic allowed to
     * overflow and wrap.
     */
    override fun hashCode(): Int {
        var result = deviceInfo.hashCode()
        result = 31 * result + contextWebApi.hashCode()
        result = 31 * result + mediaSerialNumber.hashCode()
        result = 31 * result + mediaUnicity
        result = 31 * result + mediaType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SalesDeliverableItemsRlaRequest(deviceInfo=$deviceInfo, contextWebApi=$contextWebApi, mediaSerialNumber=$mediaSerialNumber, mediaUnicity=$mediaUnicity, mediaType=$mediaType)"
    }
}
