/*
 * Holds the ovd block of a Tariff for Gson: origin and destination codes, their OvdFormat and a
 * provider, each nullable and defaulting to null, so a missing key stays null.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OvdStructure     (
    @Expose @SerializedName(value =  "origin-code"       ) var originCode     : String?     = null,
    @Expose @SerializedName(value =  "destination-code"  ) var destinationCode: String?     = null,
    @Expose @SerializedName(value =  "format"            ) var format         : OvdFormat?  = null,
    @Expose @SerializedName(value =  "provider"          ) var provider       : String?     = null
)
