/*
 * Holds one tariff article as Gson reads it, each hyphenated JSON key bound to a mutable field,
 * with price, VAT, validity dates and a nested Discount.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.types.tariff.Discount

@Keep
data class Article(
    @SerializedName("article-id")
    @Expose
    var articleId: Int = 0,
    var tariffInfoId: String = "",
    @SerializedName("tariff-id")
    @Expose
    var tariffId: String = "",
    @SerializedName("article-code")
    @Expose
    var articleCode: String? = null,
    @SerializedName("article-name")
    @Expose
    var articleName: String = "",
    @SerializedName("start-validity-date")
    @Expose
    var startValidityDate: String? = null,
    @SerializedName("end-validity-date")
    @Expose
    var endValidityDate: String? = null,
    @SerializedName("price")
    @Expose
    var price: Double = 0.0,
    @SerializedName("currency")
    @Expose
    var currency: String = "",
    @SerializedName("vat-amount")
    @Expose
    var vatAmount: Double = 0.0,
    @SerializedName("vat-percentage")
    @Expose
    var vatPercentage: Double = 0.0,
    @SerializedName("nb-of-tickets")
    @Expose
    var nbOfTickets: Int? = 1,
    @SerializedName("quantity")
    @Expose
    var quantity: Int = 0,
    @SerializedName("discount")
    @Expose
    var discount: Discount = Discount()
)
