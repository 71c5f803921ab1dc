/*
 * Gson-mapped receipt whose every field has a default, so it can be built with no arguments, and
 * whose equals and hashCode are written by hand over all ten fields.
 */
package app.ticketing.order

import com.google.gson.annotations.SerializedName

data class Receipt(
    @SerializedName("productTitle")
    var productTitle: String? = null,
    @SerializedName("price")
    var price : Double = 0.0,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("vatPrice")
    var vatPrice: Double = 0.0,
    @SerializedName("vatRate")
    var vatRate: Double = 0.0,
    @SerializedName("paymentMethod")
    var paymentMethod : String = "",
    @SerializedName("transactionId")
    var transactionId: String? = null,
    @SerializedName("orderId")
    var orderId : Int = 0,
    @SerializedName("amount")
    var amount : Double = 0.0,
    @SerializedName("currency")
    var currency: String? = null
){
    /**
     * Doubles are compared with compareTo rather than ==, so two receipts whose prices are both
     * NaN count as equal, while a price of 0.0 and one of -0.0 make them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Receipt) return false

        if (productTitle != other.productTitle) return false
        if (price.compareTo(other.price) != 0) return false
        if (createdAt != other.createdAt) return false
        if (vatPrice.compareTo(other.vatPrice) != 0) return false
        if (vatRate.compareTo(other.vatRate) != 0) return false
        if (paymentMethod != other.paymentMethod) return false
        if (transactionId != other.transactionId) return false
        if (orderId != other.orderId) return false
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    /**
     * Mixes the fields in the same order as equals with the usual 31 multiplier; Double.hashCode
     * follows the same bit-level equality as compareTo, so receipts that equals accepts always
     * hash alike, and null strings contribute 0.
     */
    override fun hashCode(): Int {
        var result = productTitle?.hashCode() ?: 0
        result = 31 * result + price.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + vatPrice.hashCode()
        result = 31 * result + vatRate.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + orderId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }
}
