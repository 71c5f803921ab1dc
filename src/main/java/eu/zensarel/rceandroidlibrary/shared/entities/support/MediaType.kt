/*
 * Names the kinds of media that Gson can read from JSON, each constant bound to its exact string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MediaType(var description:String) {
    @SerializedName("Csc")
    Csc("Csc"),
    @SerializedName("SideProduct")
    SideProduct("SideProduct"),
    @SerializedName("Unknown")
    Unknown("Unknown"),
}
