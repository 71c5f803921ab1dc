/*
 * Holds one loaded tariff and its information list, which starts empty rather than null, and
 * prints itself as JSON.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.global.InfoElement

/**
 * A tariff loaded on the card, with the contract details read for it (labelled InfoElements).
 */
@Keep
data class LoadedTariff(
    @JvmField var tariff: TariffElement? = null,
    @JvmField var description: Boolean = false,
    @JvmField var tariffInformationList: ArrayList<InfoElement> = ArrayList()
) {
    /**
     * Uses a default Gson, so a null tariff is left out of the output.
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, LoadedTariff::class.java)
}
