/*
 * Maps the four validity strings to constants whose description repeats their name; with Gson's
 * enum adapter, any other string reads as null.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class StatusValidity(var description:String) {
    @SerializedName("Valid")
    Valid("Valid"),
    @SerializedName("Erasable")
    Erasable("Erasable"),
    @SerializedName("Repaid")
    Repaid("Repaid"),
    @SerializedName("Suspended")
    Suspended("Suspended")
}
