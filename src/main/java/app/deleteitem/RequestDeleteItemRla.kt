/*
 * Request body for deleting one order item: Gson writes the device info, the web API context and
 * the integer order item id under "device-info", "ContextWebApi" and "orderItemId".
 */
package app.deleteitem

import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi

data class RequestDeleteItemRla(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: ContextWebApi,
    @SerializedName("orderItemId")
    private val orderItemId: Int
)
