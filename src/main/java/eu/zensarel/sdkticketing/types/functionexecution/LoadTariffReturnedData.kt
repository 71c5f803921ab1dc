package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff
import eu.zensarel.sdkticketing.types.tariff.TariffLoadResultEnum

import jsonparsing.parseJson

/**
 * Provides the result of the loadTariff function execution.
 * <p> **executionCode** is the result of the function execution.
 * <p> **tariffLoadResult** is the result of the load tariff order.
 * <p> **purchasedTariff** is the information about the order.
 * ___
 *
 */

@Keep
data class LoadTariffReturnedData @JvmOverloads constructor(
    @JvmField var executionCode: Int = 0,
    @JvmField var tariffLoadResult: Int = TariffLoadResultEnum.UNKNOWN_STATE.state,
    @JvmField var purchasedTariff: PurchasedTariff? = null
    ) {

    @Keep
    companion object {
        @JvmField
        var TARIFF_LOAD_RESULT_OK = 0
        /**
         * Without JvmField, Java code reaches this value only through the companion accessor,
         * unlike its two neighbours.
         */
        var TARIFF_LOAD_RESULT_REFUSED_PAYMENT = 1
        @JvmField
        var TARIFF_LOAD_RESULT_KO = 2

        /**
         * purchasedTariff may be null after parsing, because that is its default.
         */
        fun fromJson(json: String?): LoadTariffReturnedData {
            return parseJson(LoadTariffReturnedData::class.java, json)
        }
    }

    /**
     * The default Gson leaves out a null purchasedTariff and writes tariffLoadResult as a plain
     * integer.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, LoadTariffReturnedData::class.java)
    }
}
