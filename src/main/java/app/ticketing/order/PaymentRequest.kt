/*
 * Gson-mapped payment request holding a reference, an authorization, a method of payment and its
 * amount as an Int, all private; the method type is imported under the alias EventType.
 */
package app.ticketing.order
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.MethodOfPayment as EventType

import com.google.gson.annotations.SerializedName

class PaymentRequest(
        @SerializedName("reference")
        private var reference: String,
        @SerializedName("authorization")
        private var authorization: String,
        @SerializedName("methodOfPayment")
        private var methodOfPayment: EventType,
        @SerializedName("amountMethodOfPayment")
        private var amountMethodOfPayment: Int
)
