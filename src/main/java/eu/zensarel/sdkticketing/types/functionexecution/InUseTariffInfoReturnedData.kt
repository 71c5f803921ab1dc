package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff

import jsonparsing.parseJson

/**
 * Represents the returned data for in-use tariff information.
 */
@Keep
data class InUseTariffInfoReturnedData @JvmOverloads constructor(
    /**
     * The execution code of the function.
     */
    @JvmField var executionCode: Int = 0,

    /**
     * The in-use tariff information.
     */
    @JvmField var inUseTariff: InUseTariff? = null,

    /**
     * The loaded tariff information.
     */
    @JvmField var loadedTariff: LoadedTariff? = null
) {

    /**
     * Kept so that Java callers still reach fromJson through the companion after shrinking.
     */
    @Keep
    companion object {

        /**
         * Converts a JSON string to an [InUseTariffInfoReturnedData] object.
         * @param json The JSON string to convert.
         * @return The converted [InUseTariffInfoReturnedData] object.
         */
        fun fromJson(json: String?): InUseTariffInfoReturnedData {
            // Either tariff field may still be null after parsing, because both default to null.
            return parseJson(InUseTariffInfoReturnedData::class.java, json)
        }
    }

    /**
     * Returns a string representation of the object.
     * @return The string representation of the object.
     */
    override fun toString(): String {
        // A default Gson omits null fields, so an absent inUseTariff or loadedTariff does not
        // appear in the output at all.
        return GsonBuilder().create().toJson(this, InUseTariffInfoReturnedData::class.java)
    }
}
