package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.io.Serializable

/** A coupon's discount on an article, as the back end sends it with the article (the SDK's Gson reads only @Expose fields). */
@Keep
data class Discount(
        @Expose @JvmField var discountedPrice: Double = 0.0,
        @Expose @JvmField var currency: String? = null,
        @Expose @JvmField var description: String? = null,
        @Expose @JvmField var textColor: String? = null,
        @Expose @JvmField var backgroundColor: String? = null,
        @Expose @JvmField var logoURL: String? = null
) : Serializable
