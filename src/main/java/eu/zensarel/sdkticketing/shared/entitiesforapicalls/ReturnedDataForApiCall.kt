/*
 * Carries the execution code and message read from an API response. When a key is absent, Gson
 * keeps the defaults of 0 and an empty string.
 */
package eu.zensarel.sdkticketing.shared.entitiesforapicalls

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ReturnedDataForApiCall(
    @Expose
    @SerializedName("execution-code")
    var executionCode: Int? = 0,

    @Expose
    @SerializedName("execution-message")
    val executionMessage: String? = ""
)
