/*
 * Gives each payment step a fixed integer code from 1 to 3.
 */
package eu.zensarel.sdkticketing.types.tariff

import androidx.annotation.Keep

@Keep
enum class UpdateStatusOrderPspStepEnum(var code: Int) {
    PAYMENT(1),
    ASK_FOR_AUTHORIZATION(2),
    THREED_SECURE(3)
}
