package eu.zensarel.sdkticketing.types.coupon

import androidx.annotation.Keep

/**
 * The annotation sits before the KDoc, so it still applies to the enum declared below it.
 */
@Keep
/**
 * Enum class representing the different states of a coupon.
 *
 * @property state The integer value representing the state of the coupon.
 */

enum class CouponStateEnum(var state: Int) {
    /**
     * State representing a valid coupon.
     */
    VALID_COUPON(0),
    /**
     * State representing an invalid coupon.
     */
    INVALID_COUPON(1),
    /**
     * State representing an already used coupon.
     */
    ALREADY_USED_COUPON(2),
    /**
     * State representing an unknown coupon.
     */
    UNKNOWN_COUPON(3),
    /**
     * State representing an expired coupon.
     */
    EXPIRED_COUPON(4),
    /**
     * State representing an unknown state.
     */
    UNKNOWN_STATE(-1)
}
