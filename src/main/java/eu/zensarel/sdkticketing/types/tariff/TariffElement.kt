/*
 * Holds one tariff's fields as a mutable data class and round-trips it through JSON with Gson:
 * toString writes the object out and the companion's fromJson reads it back. @Keep retains the
 * field names, which Gson's reflection uses as JSON keys.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum

@Keep
data class TariffElement(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var alerts: String = "",
    var priority: Int = 0,
    var displayOrder: Int = 0,
    var duration: Int = 0,
    var numberOfTickets: Int = 0,
    var type: Int = TariffTypeEnum.UNKNOWN_TYPE.type,
    var price: Double = 0.0,
    var currency: String = "",
    var connectionDuration: Int = 0,
    var travelDuration: Int = 0,
    var usageDuration: Int = 0,
    var certificate: Boolean = false

) {
    override fun toString(): String {
        val gson = GsonBuilder().create()
        val json = gson.toJson(this, TariffElement::class.java)
        return json
    }

    @Keep
    companion object {
        const val TYPE_UNIT_TICKET = 1
        const val TYPE_PACK_TICKET = 2
        const val TYPE_SUBSCRIPTION = 3
        const val TYPE_IMMEDIATE_USE = 4
        const val TYPE_SLIDE_SUBSCRIPTION = 5
        /**
         * Every constructor parameter has a default, so Gson can use the no-argument constructor
         * and any key missing from the JSON keeps its default value.
         */
        fun fromJson(json: String): TariffElement {
            val gson = Gson()
            return gson.fromJson(json, TariffElement::class.java)
        }
    }
}
