/*
 * Wraps a ReturnedDataContent under the JSON key returned-data. The default content has code 0,
 * which isSuccessful treats as success.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error.rla

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ReturnedData(
    @Expose
    @SerializedName("returned-data")
    var returnedDataContent : ReturnedDataContent = ReturnedDataContent(0, "")
)
