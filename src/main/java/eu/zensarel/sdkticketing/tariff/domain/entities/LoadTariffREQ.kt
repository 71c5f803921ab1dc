/*
 * Request body pairing the shared header with a transaction id and a Dump under the keys header,
 * transaction-id and dump; Gson by default drops any that are null.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class LoadTariffREQ(
    @SerializedName("header")
    @Expose
    val headerForApiCall: HeaderForApiCall? = null,
    @SerializedName("transaction-id")
    @Expose
    val transactionId: String? = null,
    @SerializedName("dump")
    @Expose
    val dump: Dump? = null
)
