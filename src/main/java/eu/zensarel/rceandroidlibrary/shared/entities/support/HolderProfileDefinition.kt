/*
 * Holds one holder profile decoded by Gson, with its dates kept as unparsed strings. Gson does not
 * check the non-null Kotlin types when it fills them.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HolderProfileDefinition(
    @SerializedName("code")
    var code: Int,
    @SerializedName("expirationDate")
    var expirationDate: String,
    @SerializedName("startValidityDate")
    var startValidityDate: String,
    @SerializedName("label")
    var label: String,
    @SerializedName("justified")
    var justified: Boolean
) {
}
