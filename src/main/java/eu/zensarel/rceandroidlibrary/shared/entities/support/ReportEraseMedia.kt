/*
 * Holds the overall result of an erase-media report, read from the capitalised key GlobalResult.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ReportEraseMedia(
    @SerializedName("GlobalResult")
    var GlobalResult: Boolean
)
