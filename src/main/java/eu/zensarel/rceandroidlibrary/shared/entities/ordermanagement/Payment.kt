/*
 * Gson-mapped payment entry: reference, authorization, MethodOfPayment and integer amount; a plain
 * class, so equality is by identity.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Payment (

    @SerializedName("reference") var reference: String,
    @SerializedName("authorization") var authorization: String,
    @SerializedName("methodOfPayment") var methodOfPayment: MethodOfPayment,
    @SerializedName("amountMethodOfPayment") var amountMethodOfPayment: Int
)
