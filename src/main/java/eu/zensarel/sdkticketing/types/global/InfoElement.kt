/*
 * Holds one label/value string pair that Gson turns into JSON, and that JsonCredentialsParser
 * builds back from JSON.
 */
package eu.zensarel.sdkticketing.types.global

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InfoElement(@Expose @SerializedName("label") @JvmField var label: String = "",
                       @Expose @SerializedName("value") @JvmField var value: String = "") {
    override fun toString(): String {
        // A default Gson instance ignores @Expose, so both fields are written under their
        // @SerializedName keys.
        val gson = GsonBuilder().create()
        return gson.toJson(this, InfoElement::class.java)
    }

    @Keep
    companion object {
        fun fromJson(jsonStr: String): InfoElement {
            // The cast throws if the parser returns null or another type.
            val infoElement = JsonCredentialsParser.fromJson(
                InfoElement::class.java,
                jsonStr
            ) as InfoElement
            return infoElement
        }
    }
}
