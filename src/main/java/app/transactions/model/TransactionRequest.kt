/*
 * Gson request body that sends a header, an array of transaction statuses under
 * "transaction-list", and a dump. The array defaults to empty, so it is written as [].
 */
package app.transactions.model

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class TransactionRequest(
    @Expose
    @SerializedName("header")
    private val header: HeaderForApiCall? = null,
    @Expose
    @SerializedName("transaction-list")
    private val transactionStatusList: Array<TransactionStatusEntity> = emptyArray(),
    @Expose
    @SerializedName("dump")
    private var dump: Dump = Dump()
)
