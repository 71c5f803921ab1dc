/*
 * Reply body holding only the shared returned-data block; it stays null when the JSON lacks that
 * key.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class ClearBasketRESP(
    @SerializedName("returned-data")
    @Expose
    val returnedDataForApiCall: ReturnedDataForApiCall? = null
)
