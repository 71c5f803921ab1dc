/*
 * Holds the card's current tariff state, with every field nullable, and prints itself as JSON.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.global.InfoElement
import java.util.Date

/**
 * The tariff in use on the card: its tariff, validation dates, end of validity and the event
 * details read with it.
 */
@Keep
data class InUseTariff(
    @JvmField var tariff: TariffElement? = null,
    @JvmField var firstValidationDate: Date? = null,
    @JvmField var lastValidationDate: Date? = null,
    @JvmField var validityEndDate: Date? = null,
    @JvmField var additionalInfo: Array<InfoElement>? = null
) {
    /**
     * A new default Gson is built on each call. It omits null fields and writes Dates in its
     * default locale-dependent format.
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, InUseTariff::class.java)
}
