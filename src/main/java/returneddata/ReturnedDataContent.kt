/*
 * Gson model for an execution code and message read from their hyphenated JSON keys; defaults are
 * 0 and an empty string.
 */
package returneddata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class ReturnedDataContent(
    @Expose @SerializedName("execution-code")
    var executionCode: Int = 0,
    @Expose @SerializedName("execution-message")
    val executionMessage: String = ""
)
