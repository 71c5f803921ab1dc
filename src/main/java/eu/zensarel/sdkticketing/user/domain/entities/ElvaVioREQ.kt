/*
 * Request body for the remote user action call, with Gson mapping each property to a hyphenated
 * JSON key. Only the customer info array has no default; the dump defaults to a new Dump, so each
 * request gets its own generated reference.
 */
package eu.zensarel.sdkticketing.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

@Keep
class ElvaVioREQ (
	@SerializedName("header")
	@Expose
    val headerForApiCall: HeaderForApiCall? = null,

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
