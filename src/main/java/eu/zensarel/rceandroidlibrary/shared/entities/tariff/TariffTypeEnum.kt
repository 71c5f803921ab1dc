/*
 * Maps tariff kinds to integer codes and classifies raw Int codes through extension predicates,
 * each of which compares the receiver against the enum's type values.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

@Keep
enum class TariffTypeEnum(var type:Int) {
    UNIQUE_TICKET (1),
    SPECIAL_TICKET (2),
    SLIDING_SUBSCRIPTION_ON_SALE (3),
    SLIDING_SUBSCRIPTION_TO_VALIDATION (4),
    CALENDAR_SUBSCRIPTION (5),
    ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS (6),
    ROLLING_ON_SALE_SUBSCRIPTION_WITH_TRAVEL_TOKENS (7),
    SLIDING_SUBSCRIPTION_WITH_TIME_TO_VALIDATION(14),
    /**
     * Neither -1 nor an unlisted code such as 9 is matched by any predicate below.
     */
    UNKNOWN_TYPE(-1);
}

@Keep
fun Int.tariffIsNotASubscription() = this == (TariffTypeEnum.UNIQUE_TICKET.type) ||
        this == (TariffTypeEnum.SPECIAL_TICKET.type)

@Keep
fun Int.tariffIsSlidingSubscription() = this == (TariffTypeEnum.SLIDING_SUBSCRIPTION_ON_SALE.type) ||
        this == (TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.type) ||
    this == (TariffTypeEnum.SLIDING_SUBSCRIPTION_WITH_TIME_TO_VALIDATION.type)

@Keep
fun Int.tariffIsSlidingSubscriptionWithTravelTokens() = this == (TariffTypeEnum.ROLLING_ON_SALE_SUBSCRIPTION_WITH_TRAVEL_TOKENS.type) ||
        this == (TariffTypeEnum.ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS.type)

@Keep
fun Int.tariffIsSubscription() = this == (TariffTypeEnum.CALENDAR_SUBSCRIPTION.type)
