/*
 * Result of a media status operation decoded by Gson; only serialNumber is public, and the string
 * fields may be null.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

class MediaStatusResult(
        @SerializedName("operationMediaStatusResult") private val operationMediaStatusResult: String?,
        @SerializedName("unicityId") private val unicityId: Int,
        @SerializedName("serialNumber") val serialNumber: String?,
        @SerializedName("mediaType") private val mediaType: String?)
