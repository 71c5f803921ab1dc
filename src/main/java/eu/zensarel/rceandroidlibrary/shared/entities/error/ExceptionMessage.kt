/*
 * Pairs a numeric response code with a text label.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * ResponseCode has no default, so each instance needs a code; the label defaults to empty.
 */
@Keep
data class ExceptionMessage(
    @Expose
    @SerializedName("ResponseCode")
    var ResponseCode: Int,
    @Expose
    @SerializedName("ResponseLabel")
    var ResponseLabel: String = ""
)
