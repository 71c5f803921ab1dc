/*
 * Holds the five context strings (access type, culture, session, access mode and sales mode) that
 * Gson writes under capitalised keys such as SessionId. Its equality and hash cover all five, and
 * SalesManagerMediaDetailsRlaRequest relies on this when comparing requests.
 */
package model.request

import com.google.gson.annotations.SerializedName

/**
 * Context web api rla request.
 *
 */
class ContextWebApiRlaRequest(
    @SerializedName("AccessType")
    private val accessType: String,
    @SerializedName("CultureName")
    private val cultureName: String,
    @SerializedName("SessionId")
    private val sessionId: String,
    @SerializedName("AccessMode")
    private val accessMode: String,
    @SerializedName("SalesMode")
    private val salesMode: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ContextWebApiRlaRequest) return false

        if (accessType != o.accessType) return false
        if (cultureName != o.cultureName) return false
        if (sessionId != o.sessionId) return false
        if (accessMode != o.accessMode) return false
        if (salesMode != o.salesMode) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 before adding the next string hash, so swapping
     * the accessMode and salesMode values generally changes the result.
     */
    override fun hashCode(): Int {
        var result = accessType.hashCode()
        result = 31 * result + cultureName.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + accessMode.hashCode()
        result = 31 * result + salesMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextWebApiRlaRequest(accessType=$accessType, cultureName=$cultureName, sessionId=$sessionId, accessMode=$accessMode, salesMode=$salesMode)"
    }
}
