/*
 * Names the formats an OvdStructure may declare; Gson maps each constant to and from the same text
 * its value holds.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class OvdFormat(val value: String) {
    @SerializedName(value = "INTERCODE") INTERCODE("INTERCODE"),
    @SerializedName(value = "UIC")       UIC("UIC"),
    @SerializedName(value = "IATA")      IATA("IATA"),
    @SerializedName(value = "MINEVEL") MINEVEL("MINEVEL")
    
}
