/*
 * Holds the parsed reply to a receipts request: an execution status code and the receipts
 * returned.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Receipt

@Keep
class GetReceiptsResponse(
    @SerializedName("executionCode")
    val executionCode: Int,
    @SerializedName("receipts")
    val receipts: Array<Receipt> = emptyArray()
)
