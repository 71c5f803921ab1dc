package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep

/**
 * True only for the two sliding subscription type codes.
 */
@Keep
fun Int.tariffIsSlidingSubscription(): Boolean {
    return this == TariffTypeEnum.SLIDING_SUBSCRIPTION_ON_SALE.type || this == TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.type
}

/**
 * True only for the calendar and travel-token subscription codes; the sliding codes are not
 * included.
 */
@Keep
fun Int.tariffIsSubscription(): Boolean {
    return this == TariffTypeEnum.CALENDAR_SUBSCRIPTION.type || this == TariffTypeEnum.ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS.type
}
