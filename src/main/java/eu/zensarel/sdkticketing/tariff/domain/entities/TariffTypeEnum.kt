/*
 * Gives each tariff kind an integer type, with -1 for an unrecognised kind, and adds Int checks
 * that test a raw type value against those numbers.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep

@Keep
enum class TariffTypeEnum(var type: Int) {
    UNIQUE_TICKET(1),
    SPECIAL_TICKET(2),
    SLIDING_SUBSCRIPTION_ON_SALE(3),
    SLIDING_SUBSCRIPTION_TO_VALIDATION(4),
    CALENDAR_SUBSCRIPTION(5),
    ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS(6),
    UNKNOWN_TYPE(-1)
}

@Keep
fun Int.tariffIsSlidingSubscription(): Boolean {
    // True only for 3 and 4; any other value, including -1, gives false.
    return this == TariffTypeEnum.SLIDING_SUBSCRIPTION_ON_SALE.type || this == TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.type
}

@Keep
fun Int.tariffIsSubscription(): Boolean {
    // Only 5 and 6 pass here, so a sliding tariff of type 3 or 4 returns false.
    return this == TariffTypeEnum.CALENDAR_SUBSCRIPTION.type || this == TariffTypeEnum.ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS.type
}
