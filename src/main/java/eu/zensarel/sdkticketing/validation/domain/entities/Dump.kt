/*
 * Dump payload attached to API requests, which Gson serializes under hyphenated keys. Its defaults
 * are a generated reference per instance, empty number and customer strings, no date, the
 * validation type code and an empty card image list.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import app.session.IdGenerator

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class Dump (
	@SerializedName("application-dump-reference")
	@Expose
	var dumpId: String = IdGenerator.generateId(),
	// not exposed to JSON serialization
	var serviceId: Int = 0,

	@SerializedName("calypso-number")
	@Expose
	var calypsoNumber: String? = "",

	@SerializedName("customer-id")
	@Expose
	var customerId: String? = "",

	@SerializedName("dump-date")
	@Expose
	var dumpDate: String? = null,

	@SerializedName("dump-type")
	@Expose
	var dumpType: Int = DUMP_TYPE.VALIDATION.code,

	@SerializedName("card-image")
	@Expose
	var cardImage: ArrayList<FileData>? = arrayListOf(),
)
