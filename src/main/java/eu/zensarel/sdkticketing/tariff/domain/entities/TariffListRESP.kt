/*
 * Response body of the tariff list call, which Gson reads into returned data, an array of
 * TariffInfo and a count of empty contracts.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/**
 * Any key absent from the JSON leaves its property null, so callers must check tariffList and
 * nbEmptyContracts before using them.
 */
@Keep
class TariffListRESP (
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedDataForApiCall? = null,

    @Expose
    @SerializedName("tariff-list")
    val tariffList: Array<TariffInfo>? = null,

    @Expose
    @SerializedName("nb-empty-contracts")
    val nbEmptyContracts: Int? = null
) {
}
