/*
 * Holds one card dump (its reference, date, type, card number, customer and a list of FileData
 * records), with JSON names set by Gson annotations.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

import com.android.minevel.hcemobeepass.usagemodule.extensions.createUniqueIdV4
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Dump(
    @Expose @SerializedName("application-dump-reference")
    var dumpId: String = createUniqueIdV4(),
    var serviceId: Int = 0,
    @Expose @SerializedName("dump-date")
    var dumpDate: String? = null,
    @Expose @SerializedName("dump-type")
    var dumpType: Int = 0,
    @Expose @SerializedName("calypso-number")
    var calypsoNumber: String? = "",
    @Expose @SerializedName("card-image")
    var cardImage: ArrayList<FileData>? = arrayListOf(),
    @Expose @SerializedName("customer-id")
    var customerId: String? = ""
)
