/*
 * Maps four JSON strings one-to-one onto constants, and each constant keeps its own string in
 * description.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SoldType(var description:String) {
    @SerializedName("Tokens")
    Tokens("Tokens"),
    @SerializedName("Travels")
    Travels("Travels"),
    @SerializedName("Cash")
    Cash("Cash"),
    @SerializedName("ExtendedDate")
    ExtendedDate("ExtendedDate"),
}
