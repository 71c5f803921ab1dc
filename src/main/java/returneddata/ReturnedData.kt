/*
 * Gson model wrapping the content found under the returned-data key, defaulting to empty content.
 */
package returneddata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class ReturnedData(
    @Expose @SerializedName("returned-data")
    val returnedDataContent: ReturnedDataContent = ReturnedDataContent()
)
