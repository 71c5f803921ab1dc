/*
 * Holds an execution code and the loaded tariffs that came with it. toString writes the object as
 * JSON through Gson, and fromJson reads such text back through JsonCredentialsParser.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff

@Keep
data class LoadedTariffListReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var loadedTariffList: Array<LoadedTariff> = emptyArray()
){
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, LoadedTariffListReturnedData::class.java)
    }

    @Keep
    companion object{
        fun fromJson(jsonString: String?) : LoadedTariffListReturnedData {
            return JsonCredentialsParser.fromJson(LoadedTariffListReturnedData::class.java, jsonString)
        }
    }
}
