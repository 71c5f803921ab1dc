/*
 * One entry of the "transaction-list" payload, pairing a transaction id with an integer state; as
 * a data class, equality and hashing use both fields.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionStatusEntity(
    @Expose
    @SerializedName("transaction-id")
    var transactionId: String = "",
    @Expose
    @SerializedName("transaction-state")
    var transactionState: Int = 0
)
