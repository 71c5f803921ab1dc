/*
 * Request body for listing the saleable items of one media. It carries device info, web-API
 * context and media identity, plus a product filter that defaults to TransportProduct and a
 * networkId that defaults to 0, and Gson writes the private fields under the annotated keys.
 * equals, hashCode and toString cover all seven fields, so defaulted values take part in
 * comparison.
 */
package model.request

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * Saleable items list request data object.
 *
 */
internal class SaleableItemsRlaRequest(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: ContextWebApi,
    @SerializedName("mediaSerialNumber")
    private val mediaSerialNumber: String,
    @SerializedName("mediaUnicity")
    private val mediaUnicity: Int,
    @SerializedName("mediaType")
    private val mediaType: String,
    @SerializedName("productTypes")
    private val productTypes: String = "TransportProduct",
    @SerializedName("networkId")
    private val networkId: Int = 0
) {
    /**
     * A request built with the defaults differs from one that passes another productTypes or
     * networkId, even for the same media.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SaleableItemsRlaRequest) return false

        if (deviceInfo != o.deviceInfo) return false
        if (contextWebApi != o.contextWebApi) return false
        if (mediaSerialNumber != o.mediaSerialNumber) return false
        if (mediaUnicity != o.mediaUnicity) return false
        if (mediaType != o.mediaType) return false
        if (productTypes != o.productTypes) return false
        if (networkId != o.networkId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceInfo.hashCode()
        result = 31 * result + contextWebApi.hashCode()
        result = 31 * result + mediaSerialNumber.hashCode()
        result = 31 * result + mediaUnicity
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + productTypes.hashCode()
        // On an Int, hashCode() is the value itself, so this line matches the plain addition used
        // for mediaUnicity; with networkId 0 it only multiplies by 31.
        result = 31 * result + networkId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SaleableItemsRlaRequest(deviceInfo=$deviceInfo, contextWebApi=$contextWebApi, mediaSerialNumber=$mediaSerialNumber, mediaUnicity=$mediaUnicity, mediaType=$mediaType, productTypes=$productTypes, networkId=$networkId)"
    }
}
