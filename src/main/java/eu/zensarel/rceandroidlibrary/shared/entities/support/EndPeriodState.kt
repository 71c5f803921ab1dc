/*
 * Lists the end-period states a contract can report, and Gson matches each JSON string exactly
 * against a constant's @SerializedName value.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EndPeriodState(var description: String) {

    @SerializedName("Valid")
    Valid("Valid"),

    @SerializedName("Expiring")
    Expiring("Expiring"),

    @SerializedName("Expired")
    Expired("Expired")
}
