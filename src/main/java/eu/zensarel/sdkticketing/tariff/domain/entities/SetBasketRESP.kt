/*
 * Reply body with the shared returned-data block plus basket-information, whose tariffs array
 * describes the basket; either stays null when its key is absent from the JSON.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class SetBasketRESP(
    @SerializedName("returned-data")
    @Expose
    val returnedDataForApiCall: ReturnedDataForApiCall? = null,
    @SerializedName("basket-information")
    @Expose
    val basketInformation: BasketInformation? = null
)
