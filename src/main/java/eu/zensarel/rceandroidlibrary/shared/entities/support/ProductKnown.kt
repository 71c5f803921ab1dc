/*
 * Marks whether a product is known; Gson maps "Unknown" and "Known" to these constants, and
 * description echoes the name.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ProductKnown(var description: String) {
    @SerializedName("Unknown")
    Unknown("Unknown"),
    @SerializedName("Known")
    Known("Known")
}
