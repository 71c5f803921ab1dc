/*
 * Models one card dump for Gson, whose exposed fields map to hyphenated JSON names and whose
 * card-image list holds FileData records.
 */
package app.dump

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Dump(
    @Expose
    @SerializedName("application-dump-reference")
    var dumpId: String = UUID.randomUUID().toString(),
    @JvmField val serviceId: Int = 0,
    @Expose
    @SerializedName("calypso-number")
    var calypsoNumber: String? = "",
    @Expose
    @SerializedName("customer-id")
    var customerId: String? = "",
    @Expose
    @SerializedName("dump-date")
    var dumpDate: String? = null,
    @Expose
    @SerializedName("dump-type")
    var dumpType: Int = 3,
    @Expose
    @SerializedName("card-image")
    var cardImage: ArrayList<FileData>? = arrayListOf(),
)
