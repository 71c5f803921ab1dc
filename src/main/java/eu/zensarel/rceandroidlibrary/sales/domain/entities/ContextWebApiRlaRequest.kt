/*
 * Holds five required string context values that Gson writes under capitalized JSON keys such as
 * SessionId; none has a default.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName

data class ContextWebApiRlaRequest(
    @SerializedName("AccessType")
    var accessType: String,
    @SerializedName("CultureName")
    var cultureName: String,
    @SerializedName("SessionId")
    var sessionId: String,
    @SerializedName("AccessMode")
    var accessMode: String,
    @SerializedName("SalesMode")
    var salesMode: String
)
