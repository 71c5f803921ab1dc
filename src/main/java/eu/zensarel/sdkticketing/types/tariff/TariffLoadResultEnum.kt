/*
 * Maps tariff load outcomes to Int state codes; UNKNOWN_STATE uses -1.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep

@Keep
enum class TariffLoadResultEnum(var state: Int) {

    SUCCESS_LOADING(0),

    REFUSED_PAYMENT(1),

    ERROR_LOADING(2),

    UNKNOWN_STATE(-1)
}
