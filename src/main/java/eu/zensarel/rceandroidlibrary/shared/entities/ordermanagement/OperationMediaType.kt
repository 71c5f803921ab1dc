/*
 * Gson maps the JSON strings "Read" and "Write" to these constants, and description holds the same
 * text.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class OperationMediaType(var description: String ) {
    @SerializedName("Read")
    Read("Read"),
    @SerializedName("Write")
    Write("Write")
}
