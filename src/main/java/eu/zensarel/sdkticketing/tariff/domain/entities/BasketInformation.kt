/*
 * Wraps the tariffs array of a basket reply; transactionId lacks @Expose, so an expose-only Gson
 * leaves it null.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class BasketInformation(@SerializedName("tariffs")
                        @Expose
                        var tariffs: Array<TariffInfo>? = null,
                        var transactionId: String? = null
) {
}
