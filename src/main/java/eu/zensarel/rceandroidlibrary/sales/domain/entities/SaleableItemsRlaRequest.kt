/*
 * A Gson request body that names one media by serial number, unicity and type, with device and
 * web-API context.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla

/**
 * Defaults let callers leave out deviceInfo (a new DeviceInfo), productTypes (TransportProduct)
 * and networkId (0).
 */
data class SaleableItemsRlaRequest(
    @SerializedName("device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    var contextWebApi: ContextWebApiForRla,
    @SerializedName("mediaSerialNumber")
    var mediaSerialNumber: String,
    @SerializedName("mediaUnicity")
    var mediaUnicity: Int,
    @SerializedName("mediaType")
    var mediaType: String,
    @SerializedName("productTypes")
    var productTypes: String = "TransportProduct",
    @SerializedName("networkId")
    var networkId: Int = 0,
)
