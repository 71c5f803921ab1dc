/*
 * Names four payment outcomes for an order, each paired with a fixed integer code running from 1
 * to 4.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder

import androidx.annotation.Keep

@Keep
enum class UpdateStatusOrderPspStatusOrderEnum(var code: Int) {
    PAYMENT_CARD_INFORMATION(1),
    PAYMENT_ACCEPTED(2),
    PAYMENT_DECLINED(3),
    THREE_DS_NEEDED(4),
}
