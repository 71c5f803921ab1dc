/*
 * Request body for the tariff list call, pairing a header with a dump under the keys header and
 * dump.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

/**
 * Both values default to null, and Gson leaves null fields out of the JSON unless it is built with
 * serializeNulls.
 */
@Keep
class TariffListREQ (
    @Expose
    @SerializedName("header")
    val headerForApiCall: HeaderForApiCall? = null,

    @Expose
    @SerializedName("dump")
    val dump: Dump?= null
) {
}
