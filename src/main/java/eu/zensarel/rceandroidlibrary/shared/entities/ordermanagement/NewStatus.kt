/*
 * Order status enum that Gson reads and writes by each constant's SerializedName, which here
 * equals the constant name and its description. Declaration order fixes ordinal values and
 * compareTo results but not the JSON form, so reordering constants leaves serialized values
 * unchanged.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class NewStatus(var description: String) {

    /**
     * Gson yields null, not Undefined, for a status string it does not recognize.
     */
    @SerializedName("Undefined")
    Undefined("Undefined"),

    @SerializedName("InBasket")
    InBasket("InBasket"),

    @SerializedName("PaymentAccepted")
    PaymentAccepted("PaymentAccepted"),

    @SerializedName("ProcessingPayment")
    ProcessingPayment("ProcessingPayment"),

    @SerializedName("ProcessingOrder")
    ProcessingOrder("ProcessingOrder"),

    @SerializedName("Ready")
    Ready("Ready"),

    @SerializedName("Ended")
    Ended("Ended"),

    @SerializedName("Cancelled")
    Cancelled("Cancelled"),

    @SerializedName("Expired")
    Expired("Expired"),

    @SerializedName("Executed")
    Executed("Executed"),

    @SerializedName("ToCheck")
    ToCheck("ToCheck"),

    @SerializedName("ToRefund")
    ToRefund("ToRefund"),

    @SerializedName("Validated")
    Validated("Validated"),

    @SerializedName("ExecutedWithSav")
    ExecutedWithSav("ExecutedWithSav"),

    @SerializedName("PaymentUnfinished")
    PaymentUnfinished("PaymentUnfinished"),

    @SerializedName("PaymentRefusedByBank")
    PaymentRefusedByBank("PaymentRefusedByBank"),
}
