/*
 * Whether a product field is shown or asked for; Gson reads "ToDisplay" and "ToInput" from JSON,
 * and description repeats that string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class Action(
    var description: String
) {
    @SerializedName("ToDisplay")
    ToDisplay("ToDisplay"),
    @SerializedName("ToInput")
    ToInput("ToInput")
}
