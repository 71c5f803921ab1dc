/*
 * One key/value pair of strings, serialized by Gson under "key" and "value".
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InfoElement(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
