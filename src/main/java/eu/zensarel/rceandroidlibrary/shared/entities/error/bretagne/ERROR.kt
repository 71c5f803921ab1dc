/*
 * Wraps the SDK's global unknown-error code in the library's own single-entry enum.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error.bretagne

import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum

/**
 * Error codes of the library's ErrorResponse.
 */
enum class ERROR(val value: Int) {
    UNKNOWN_ERROR(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
}
