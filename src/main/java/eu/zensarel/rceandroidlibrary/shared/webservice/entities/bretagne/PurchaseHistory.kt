/*
 * Describes one purchase from a web service, with Gson mapping each hyphenated JSON key to a
 * property and defaults filling properties the JSON omits.
 */
package eu.zensarel.rceandroidlibrary.shared.webservice.entities.bretagne

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.tariff.Tariff
import java.util.Date

@Keep
class PurchaseHistory (
    @Expose
    @SerializedName("transaction-id")
    var transactionId: String = "",
    @Expose
    @SerializedName("purchase-date")
    var purchaseDate: Date = Date(),
    @Expose
    @SerializedName("amount")
    var amount: Int = 0,
    @Expose
    @SerializedName("tariffs")
    var tariffs: Array<Tariff> = arrayOf()
)
