/*
 * Carries the session context for web API calls. Gson serializes each property under the JSON key
 * named in its annotation, and the access, sales and mode values are typed rather than plain
 * strings.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.standard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ContextWebApi (
    @SerializedName("accessType") var accessType: AccessType,
    @SerializedName("cultureName") var cultureName: String,
    @SerializedName("sessionId") var sessionId: String,
    @SerializedName("accessMode") var accessMode: AccessMode,
    @SerializedName("salesMode") var salesMode: SalesMode,
    @SerializedName("equipmentReference") var equipmentReference: String
)
