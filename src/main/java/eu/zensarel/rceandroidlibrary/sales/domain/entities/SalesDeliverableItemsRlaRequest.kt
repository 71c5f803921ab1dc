/*
 * Gson-mapped request body pairing device info and a web API context with one media's serial
 * number, unicity number and type; the device info is the only field with a default.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * JSON keys mix styles: "device-info" is hyphenated, "ContextWebApi" is capitalised, and the three
 * media keys are camelCase.
 */
data class SalesDeliverableItemsRlaRequest(
    @SerializedName("device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),

    @SerializedName("ContextWebApi")
    var contextWebApi: ContextWebApi,

    @SerializedName("mediaSerialNumber")
    var mediaSerialNumber: String,

    @SerializedName("mediaUnicity")
    var mediaUnicity: Int,

    @SerializedName("mediaType")
    var mediaType: String,
)
