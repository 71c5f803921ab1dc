/*
 * Gson-mapped receipt line; every field has a default, so Kotlin generates a no-arg constructor
 * and fields absent from the JSON keep these defaults.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Receipt(
    @SerializedName("productTitle") var productTitle: String? = null,
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("vatPrice") var vatPrice: Double = 0.0,
    @SerializedName("vatRate") var vatRate: Double = 0.0,
    @SerializedName("paymentMethod") var paymentMethod: String = "",
    @SerializedName("transactionId") var transactionId: String? = null,
    @SerializedName("orderId") var orderId: Int = 0,
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("currency") var currency: String? = null,
)
