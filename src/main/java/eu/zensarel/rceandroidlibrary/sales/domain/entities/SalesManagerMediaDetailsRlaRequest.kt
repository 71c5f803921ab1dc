/*
 * Gson-mapped request body naming one media by serial number, unicity and type, together with
 * device info and a ContextWebApiRlaRequest context.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * Unlike SalesDeliverableItemsRlaRequest, the three media keys here start with a capital letter,
 * and the Kotlin property mediaUnicityId maps to "MediaUnicity".
 */
data class SalesManagerMediaDetailsRlaRequest(
    @SerializedName("device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),

    @SerializedName("ContextWebApi")
    var contextWebApiRlaRequest: ContextWebApiRlaRequest,

    @SerializedName("MediaSerialNumber")
    var mediaSerialNumber: String,

    @SerializedName("MediaUnicity")
    var mediaUnicityId: Int,

    @SerializedName("MediaType")
    var mediaType: String
)
