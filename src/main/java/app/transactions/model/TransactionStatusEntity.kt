/*
 * One transaction id and state pair. As a data class, equality and hashing compare both private
 * fields.
 */
package app.transactions.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransactionStatusEntity(
    @Expose
    @SerializedName("transaction-id")
    private var transactionId: String = "",
    @Expose
    @SerializedName("transaction-state")
    private var transactionState: Int = 0
)
