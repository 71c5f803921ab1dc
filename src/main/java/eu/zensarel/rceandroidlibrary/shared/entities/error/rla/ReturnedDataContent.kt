/*
 * Holds an execution code and message under hyphenated JSON keys. A code of 0 is what the
 * isSuccessful helpers count as success.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error.rla

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ReturnedDataContent(
    @Expose
    @SerializedName("execution-code")
    var executionCode : Int = 0,
    @Expose
    @SerializedName("execution-message")
    val executionMessage : String = ""
)
