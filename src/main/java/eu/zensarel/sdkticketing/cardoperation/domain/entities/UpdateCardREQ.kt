/*
 * Request body for the card-update call: an optional header plus the card dump, which starts as a
 * new Dump unless one is passed, and which stays reassignable after construction.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

@Keep
class UpdateCardREQ(
    @Expose
    @SerializedName("header")
    val headerForApiCall: HeaderForApiCall? = null,
    @Expose
    @SerializedName("dump")
    var dump: Dump = Dump()
)
