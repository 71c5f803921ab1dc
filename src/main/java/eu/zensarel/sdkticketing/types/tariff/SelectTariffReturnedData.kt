/*
 * Result of selecting a tariff: execution code, message type and text, plus the purchased tariff.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep

@Keep
data class SelectTariffReturnedData(
      var executionCode: Int = 0,
      var messageType: Int = 0,
      var message: String? = null,
      var purchasedTariff: PurchasedTariff? = null
  )
