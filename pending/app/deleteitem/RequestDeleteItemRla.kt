package app.deleteitem

import device.DeviceInfo
import com.google.gson.annotations.SerializedName
import webapi.ContextWebApi

data class RequestDeleteItemRla(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: ContextWebApi,
    @SerializedName("orderItemId")
    private val orderItemId: Int
)
