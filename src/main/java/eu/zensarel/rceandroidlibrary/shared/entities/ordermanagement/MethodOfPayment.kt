/*
 * Payment-method enum; Gson maps each constant by its SerializedName, which equals its description
 * string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MethodOfPayment(var description: String) {
    @SerializedName("CreditCard")
    CreditCard("CreditCard"),
    @SerializedName("FidelityPoints")
    FidelityPoints("FidelityPoints"),
    @SerializedName("Undefined")
    Undefined("Undefined"),
}
