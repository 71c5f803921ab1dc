/*
 * Holds one purchase record. Every field except amount has a default, so amount must always be
 * passed, and the date defaults to the moment of construction.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.purchase

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.tariff.Tariff
import java.util.Date

@Keep
class PurchaseHistory (
        var transactionId: String = "",
        var purchaseDate: Date = Date(),
        var amount: Int,
        var tariffs: Array<Tariff> = arrayOf())
