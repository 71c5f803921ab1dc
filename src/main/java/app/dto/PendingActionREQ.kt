/*
 * Pending-action request with the same shape as the contract-invalidation request: the header
 * under "header" and a Dump, default-built unless given, under "dump".
 */
package app.dto

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

data class PendingActionREQ(
    @Expose
    @SerializedName("header")
    private val headerForApiCall: HeaderForApiCall? = null,
    @Expose
    @SerializedName("dump")
    private val dump: Dump = Dump()
)
