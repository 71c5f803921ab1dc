/*
 * Gson-mapped order status update answer: an execution code defaulting to 255 and the order
 * information, which stays null when absent.
 */
package app.ticketing.order

import com.google.gson.annotations.SerializedName

data class UpdateStatusOrderResult(
    @SerializedName("executionCode")
    var executionCode: Int = 255,
    @SerializedName("orderInformation")
    var orderInformation: OrderInformation2? = null,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateStatusOrderResult) return false

        if (executionCode != other.executionCode) return false
        // Uses the generated equals of OrderInformation2, which skips the name fields, so results
        // differing only in buyer names are equal.
        if (orderInformation != other.orderInformation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = executionCode.hashCode()
        result = 31 * result + (orderInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateStatusOrderReturnedData(executionCode=$executionCode, orderInformation=$orderInformation)"
    }
}
