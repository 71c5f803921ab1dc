package app.purchase.history

import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum
import java.util.UUID

/**
 * PurchaseHistory
 * Record of a purchase: purchased tariff and service, prices and VAT,
 * payment method and validity period.
 */
data class PurchaseHistory(
        @SerializedName("transactionId")
        var transactionId: String = UUID.randomUUID().toString(),
        @SerializedName("tariffId")
        var tariffId: String = "",
        @SerializedName("serviceId")
        var serviceId: String = "",
        @SerializedName("appLogin")
        var appLogin: String = "",
        @SerializedName("paymentMethod")
        var paymentMethod: String = "",
        @SerializedName("state")
        var state: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("serviceName")
        var serviceName: String = "",
        @SerializedName("serviceProvider")
        var serviceProvider: String = "",
        @SerializedName("price")
        var price: Double = 0.0,
        @SerializedName("vatAmount")
        var vatAmount: Double = 0.0,
        @SerializedName("vatPercentage")
        var vatPercentage: Double = 0.0,
        @SerializedName("currency")
        var currency: String = "",
        @SerializedName("type")
        var type: Int = TariffTypeEnum.UNKNOWN_TYPE.type,
        @SerializedName("authorizationNumber")
        var authorizationNumber: String = "",
        @SerializedName("purchaseDate")
        var purchaseDate: String = "",
        @SerializedName("startValidityDate")
        var startValidityDate: String = "",
        @SerializedName("endValidityDate")
        var endValidityDate: String = "",
        @SerializedName("couponCode")
        var couponCode: String? = null,
        @SerializedName("discountedPrice")
        var discountedPrice : Double = 0.0,
        @SerializedName("discountPrice")
        var discountPrice : Double = 0.0,
        @SerializedName("certificate")
        var certificate: Int = 0,
        @SerializedName("articleCode")
        var articleCode: String = ""
) { fun clearServiceProvider() { serviceProvider = "" }}
