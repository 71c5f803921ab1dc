/*
 * Sales modes that Gson maps from the JSON strings "VAD" and "CAD", with description matching
 * each.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.standard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class SalesMode(var description: String) {
    @SerializedName("VAD")
    VAD("VAD"),
    @SerializedName("CAD")
    CAD("CAD")

}
