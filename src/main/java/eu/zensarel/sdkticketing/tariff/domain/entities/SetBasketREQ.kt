/*
 * Request body with the shared header, BasketElement lines under basket-element-list, and a Dump;
 * by Gson default a null list is omitted, while an empty one is sent as [].
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class SetBasketREQ(
    @SerializedName("header")
    @Expose
    val headerForApiCall: HeaderForApiCall? = null,
    @SerializedName("basket-element-list")
    @Expose
    val basketElementList: Array<BasketElement>? = null,
    @SerializedName("dump")
    @Expose
    val dump: Dump? = null
)
