/*
 * Gson request body that pairs an optional API header with a dump. Only @Expose fields are
 * written, under the given JSON keys.
 */
package app.transactions.model

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

class DumpRequest(
    @Expose
    @SerializedName("header")
    private val header: HeaderForApiCall? = null,
    @Expose
    @SerializedName("dump")
    private var dump: Dump = Dump()
)
