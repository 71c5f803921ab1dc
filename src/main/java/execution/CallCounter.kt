package execution

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.types.coupon.CouponStateEnum

/** The coupon state that a coupon check's execution code gives. */
object CallCounter {
    @JvmStatic
    fun couponStateFor(executionCode: Int): Int =
        if (executionCode == GlobalReturnEnum.SUCCESS.code) CouponStateEnum.VALID_COUPON.state else CouponStateEnum.UNKNOWN_STATE.state
}
