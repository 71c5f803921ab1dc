package eu.zensarel.rceandroidlibrary.library.webservice.entities.rla

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla

/**
 * Body of the RLA "sales/deleteitem" call: removes the order from the basket.
 */
data class RequestDeleteItemRla(
    @SerializedName("device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),

    @SerializedName("ContextWebApi")
    var contextWebApi: ContextWebApiForRla,

    @SerializedName("idOrder")
    var idOrder: Int
)
