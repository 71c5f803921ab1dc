package eu.zensarel.rceandroidlibrary.shared.entities.basket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.tariff.Tariff

/**
 * @property transactionId Id of a transaction.
 * @property tariffs List of tariffs.
 */
@Keep
class BasketInformations
(
    @Expose
    @SerializedName("tariffs")
    var tariffs: Array<Tariff> = arrayOf(),

    @Expose
    @SerializedName("transaction-id")
    var transactionId: String? = null
)
