/*
 * Holds the record of one bought tariff: price, VAT, discounts, payment details, coupon and
 * contract validity dates. fromJson builds an instance from a JSON string, and toString turns it
 * back into JSON with Gson.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum

import app.sidesheet.JsonCredentialsParser

import java.util.Date

@Keep
data class PurchasedTariff (
        @JvmField var tariffId: String? = null,
        @JvmField var name: String? = null,
        @JvmField var serviceId: String? = null,
        @JvmField var serviceName: String? = null,
        @JvmField var serviceProvider: String? = null,
        @JvmField var price: Double = 0.0,
        @JvmField var vatAmount: Double = 0.0,
        @JvmField var vatPercentage: Double = 0.0,
        @JvmField var currency: String? = null,
        @JvmField var purchaseDate: Date? = null,
        @JvmField var paymentMethod: String? = null,
        @JvmField var authorizationCode: String? = null,
        @JvmField var transactionNumber: String? = null,
        @JvmField var type: Int = TariffTypeEnum.UNKNOWN_TYPE.type,
        @JvmField var contractValidityStartDate: Date? = null,
        @JvmField var contractValidityEndDate: Date? = null,
        @JvmField var couponCode: String? = null,
        @JvmField var discountedPrice: Double = 0.0,
        @JvmField var discountPrice: Double = 0.0,
        @JvmField var articleCode: String = ""
) {
    @Keep
    companion object {
        /**
         * Hands parsing to JsonCredentialsParser and casts to the nullable type, so a null result
         * stays null instead of failing the cast.
         */
        fun fromJson(json: String?): PurchasedTariff? =
                JsonCredentialsParser.fromJson(PurchasedTariff::class.java, json) as PurchasedTariff?
    }

    /**
     * A new Gson is built on each call, and its defaults leave null fields out of the output.
     */
    override fun toString(): String =
            GsonBuilder().create().toJson(this, PurchasedTariff::class.java)
}
