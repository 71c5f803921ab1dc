package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A coupon's discount on an article, as the back end sends it with the article. */
@Keep
data class Discount(
        @Expose @SerializedName("discounted-price") @JvmField var discountedPrice: Double = 0.0,
        @Expose @SerializedName("currency") @JvmField var currency: String? = null,
        @Expose @SerializedName("description") @JvmField var description: String? = null,
        @Expose @SerializedName("text-color") @JvmField var textColor: String? = null,
        @Expose @SerializedName("background-color") @JvmField var backgroundColor: String? = null,
        @Expose @SerializedName("logo-url") @JvmField var logoURL: String? = null
) : Serializable
