/*
 * Contract-invalidation request: Gson writes the API header under "header" and a Dump under
 * "dump", a freshly built default Dump unless one is passed.
 */
package app.dto

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

data class InvalidateContractRequest(
    @Expose
    @SerializedName("header")
    private val headerForApiCall: HeaderForApiCall? = null,
    @Expose
    @SerializedName("dump")
    private val dump: Dump = Dump()
)
