/*
 * Request body for the transaction-status call, serialized with Gson under hyphenated JSON keys;
 * @Keep keeps the class and its members through code shrinking, which reflection-based Gson
 * mapping needs.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

@Keep
class SendTransactionStatusREQ(
    @Expose
    @SerializedName("header")
    val headerForApiCall: HeaderForApiCall? = null,
    @Expose
    @SerializedName("transaction-list")
    val transactionStatusList: Array<TransactionStatusEntity> = arrayOf(),
    @Expose
    @SerializedName("dump")
    var dump: Dump = Dump()
)
