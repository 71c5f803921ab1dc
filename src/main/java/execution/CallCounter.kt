/*
 * Maps an execution code to a coupon state code by matching it against the state value of each
 * CouponStateEnum entry.
 */
package execution

import eu.zensarel.sdkticketing.types.coupon.CouponStateEnum

/** The coupon state that a coupon check's execution code gives (0 valid, 1 to 4 the refused states); other codes leave it unknown. */
object CallCounter {
    /**
     * Example: 2 returns 2 when an entry has state 2, and 9 returns UNKNOWN_STATE's state.
     */
    @JvmStatic
    fun couponStateFor(executionCode: Int): Int =
        (CouponStateEnum.entries.firstOrNull { it.state == executionCode } ?: CouponStateEnum.UNKNOWN_STATE).state
}
