/*
 * Two conversions: toErrorCode keeps only the codes GlobalReturnEnum knows, while toExecutionCode
 * keeps any non-null code as it is.
 */
package errors

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum

/** The SDK's code for the execution code a server returned: the GlobalReturnEnum's code, else the unknown error's. */
object ErrorMapper {
    /**
     * A null code can never equal an entry's Int code, so it maps to GLOBAL_UNKNOWN_ERROR's code.
     */
    @JvmStatic
    fun toErrorCode(executionCode: Int?): Int =
        (GlobalReturnEnum.entries.firstOrNull { it.code == executionCode } ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR).code

    /** A coupon check's code as the back end gave it: a refused coupon's code is its CouponStateEnum state. */
    @JvmStatic
    fun toExecutionCode(executionCode: Int?): Int = executionCode ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
}
