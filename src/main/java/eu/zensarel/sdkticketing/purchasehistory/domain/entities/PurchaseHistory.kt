/*
 * Holds one purchase as a mutable data record, with every field defaulted so an instance can be
 * built with no arguments and filled in afterwards.
 */
package eu.zensarel.sdkticketing.purchasehistory.domain.entities

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum
import java.util.UUID

@Keep
data class PurchaseHistory(
    var transactionId: String = UUID.randomUUID().toString(),
    var tariffId: String = "",
    var serviceId: String = "",
    var appLogin: String = "",
    var paymentMethod: String = "",
    var state: Int = 0,
    var name: String = "",
    var serviceName: String = "",
    var serviceProvider: String = "",
    var price: Double = 0.0,
    var vatAmount: Double = 0.0,
    var vatPercentage: Double = 0.0,
    var currency: String = "",
    var type: Int = TariffTypeEnum.UNKNOWN_TYPE.type,
    var authorizationNumber: String = "",
    var purchaseDate: String = "",
    var startValidityDate: String = "",
    var endValidityDate: String = "",
    var couponCode: String? = null,
    var discountedPrice: Double = 0.0,
    var discountPrice: Double = 0.0,
    var certificate: Int = 0,
    var articleCode: String = ""
)
