/*
 * Gson-mapped order details with transaction id, psp information, authorization number and psp
 * order status as constructor fields, plus optional names declared in the class body.
 */
package app.ticketing.order

import com.google.gson.annotations.SerializedName

data class OrderInformation2(
        @SerializedName("transactionId")
        val transactionId: String,
        @SerializedName("pspInformation")
        val pspInformation: String,
        @SerializedName("authorizationNumber")
        val authorizationNumber: String,
        @SerializedName("pspOrderStatus")
        val pspOrderStatus: Int,
) {
    /** The buyer's billing names, which the order status answer carries for a card payment. */
    @SerializedName("lastName")
    val lastName: String? = null
    /**
     * Like lastName, a body property, so the generated equals, hashCode and copy ignore both
     * names, and toString below omits them too.
     */
    @SerializedName("firstName")
    val firstName: String? = null

    override fun toString(): String {
        return "OrderInformation(transactionId=$transactionId, pspInformation=$pspInformation, " +
                "authorizationNumber=$authorizationNumber, pspOrderStatus=$pspOrderStatus)"
    }
}
