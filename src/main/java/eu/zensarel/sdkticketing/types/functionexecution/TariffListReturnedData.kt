/*
 * Pairs an execution code with a tariff list and converts it to and from JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.tariff.Tariff

import app.sidesheet.JsonCredentialsParser

@Keep
data class TariffListReturnedData @JvmOverloads constructor(
    @JvmField var executionCode : Int = 0,
    @JvmField var tariffList : Array<Tariff> = arrayOf()
) {
    @Keep
    companion object {
        fun fromJson(jsonData: String): TariffListReturnedData = JsonCredentialsParser.parse(TariffListReturnedData::class.java, jsonData)
    }

    override fun toString(): String = GsonBuilder().create().toJson(this, TariffListReturnedData::class.java)
}
