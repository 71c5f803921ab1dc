/*
 * Carries the outcome of an operation on one media; the status, serial number and media type stay
 * plain nullable strings, not enums.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OperationMediaResult(
    @SerializedName("operationMediaStatusResult")
    var operationMediaStatusResult: String?,

    @SerializedName("unicityId")
    var unicityId: Int,

    @SerializedName("serialNumber")
    var serialNumber: String?,

    @SerializedName("mediaType")
    var mediaType: String?
)
