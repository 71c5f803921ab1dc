/*
 * A data holder whose fields Gson writes under the SerializedName keys. It describes one media by
 * serial number, unicity and type, along with device and web-API context.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla

/**
 * Only deviceInfo has a default. The Kotlin property mediaUnicityId is written under the JSON key
 * mediaUnicity.
 */
data class ClearBasketRequestRla(
    @SerializedName("device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),

    @SerializedName("ContextWebApi")
    var contextWebApi: ContextWebApiForRla,

    @SerializedName("mediaSerialNumber")
    var mediaSerialNumber: String,

    @SerializedName("mediaUnicity")
    var mediaUnicityId: Int,

    @SerializedName("mediaType")
    var mediaType: String
)
