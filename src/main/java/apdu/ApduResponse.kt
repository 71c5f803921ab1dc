/*
 * Holds a card reply as an id and value, with a transient back-link to its request.
 */
package apdu

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class ApduResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("value") private val value: String,
    @SerializedName("linkedRequest") @Transient val linkedRequest: ApduRequest? = null
)
