/*
 * JSON envelope for an API call, carrying a header, an action name, remote customer info and id,
 * and a dump. Every field is marked Expose, so a Gson configured to require that annotation still
 * writes them. Only remoteUserInfo has no default and must always be supplied.
 */
package api.call

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.types.global.InfoElement

internal class RequestForApiCall(
    @SerializedName("header")
    @Expose
    private val header: HeaderForApiCall? = null,

    @SerializedName("action")
    @Expose
    val action: String? = null,

    @SerializedName("remote-customer-info")
    @Expose
    val remoteUserInfo: Array<InfoElement>,

    @SerializedName("remote-customer-id")
    @Expose
    val remoteCustomerId: String? = null,

    @SerializedName("dump")
    @Expose
    val dump: Dump? = Dump()
)
