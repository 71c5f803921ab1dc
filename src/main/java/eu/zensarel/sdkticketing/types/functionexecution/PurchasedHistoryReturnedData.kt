/*
 * Pairs an execution code with the purchase history as tariffs. It turns to JSON via Gson in
 * toString and back via JsonCredentialsParser in fromJson.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff

@Keep
data class PurchasedHistoryReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var purchaseHistory: Array<PurchasedTariff> = emptyArray()
) {

    @Keep
    companion object{
        fun fromJson(jsonString: String?) : PurchasedHistoryReturnedData {
            return JsonCredentialsParser.fromJson(PurchasedHistoryReturnedData::class.java, jsonString)
        }
    }

    override fun toString(): String {
        return GsonBuilder().create().toJson(this, PurchasedHistoryReturnedData::class.java)
    }
}
