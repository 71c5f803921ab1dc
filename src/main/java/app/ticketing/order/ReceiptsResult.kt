/*
 * Gson-mapped receipts answer with an execution code defaulting to 255 and a nullable receipt
 * array.
 */
package app.ticketing.order

import com.google.gson.annotations.SerializedName

import java.util.Arrays

data class ReceiptsResult(
    @SerializedName("executionCode")
    var executionCode: Int = 255,
    @SerializedName("receipts")
    var receipts: Array<Receipt>? = null
){
    /**
     * Arrays.equals compares the receipts element by element through Receipt.equals and treats two
     * null arrays as equal, where the generated equals would compare array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReceiptsResult) return false

        if (executionCode != other.executionCode) return false
        if (!Arrays.equals(receipts, other.receipts)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = executionCode.hashCode()
        result = 31 * result + (receipts?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetReceiptsReturnedData(executionCode=$executionCode, receipts=${Arrays.toString(receipts)})"
    }
}
