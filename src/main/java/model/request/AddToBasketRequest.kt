package model.request

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi
import webapi.item.ItemWebApiRla
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo

/**
 * Add to basket request data object.
 *
 */
internal class AddToBasketRequest(
    @SerializedName("device-info")
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName("ContextWebApi")
    private val contextWebApi: ContextWebApi,
    @SerializedName("mediaSerialNumber")
    private val mediaSerialNumber: String,
    @SerializedName("mediaUnicity")
    private val mediaUnicityId: Int,
    @SerializedName("mediaType")
    private val mediaType: String,
    @SerializedName("item")
    private val itemToAdd: ItemWebApiRla
)
