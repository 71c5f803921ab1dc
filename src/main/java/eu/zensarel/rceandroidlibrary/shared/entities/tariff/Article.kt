/*
 * Holds one priced article of a tariff as Gson reads and writes it, binding each hyphenated JSON
 * key to a Kotlin property; a Tariff carries a list of these.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor Gson
 * can use, and a key absent from the JSON keeps its default: nbOfTickets stays 1, price and the
 * vat fields stay 0. quantity is internal, so only this module's code reaches it, though Gson
 * still fills it.
 */
@Keep
data class Article (

    @Expose @SerializedName(value = "article-id"           ) var id             : Int         = 0,
    @Expose @SerializedName(value = "article-code"         ) var code           : String?      = null,
    @Expose @SerializedName(value = "article-name"         ) var name           : String       = "",
    @Expose @SerializedName(value =  "start-validity-date" ) var startValidityDate : String? = null,
    @Expose @SerializedName(value =  "end-validity-date"   ) var endValidityDate : String? = null,
    @Expose @SerializedName(value = "price"                ) var price          : Int          = 0,
    @Expose @SerializedName(value = "currency"             ) var currency       : String       = "",
    @Expose @SerializedName(value = "vat-amount"           ) var vatAmount      : Int          = 0,
    @Expose @SerializedName(value = "vat-percentage"       ) var vatPercent     : Int          = 0,
    @Expose @SerializedName(value = "nb-of-tickets"        ) var nbOfTickets    : Int          = 1,
    @Expose @SerializedName(value = "quantity"             ) internal var quantity       : Int          = 0,
    @Expose @SerializedName(value = "from-origin"          ) var fromOrigin     : String?      = null,
    @Expose @SerializedName(value = "to-destination"       ) var toDestination  : String?      = null
)
