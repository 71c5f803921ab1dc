/*
 * Reply body of the card-update call, holding only the "returned-data" block, which is null when
 * the reply lacks that key.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class UpdateCardRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall? = null
)
