/*
 * Two extension functions overwrite ExceptionMessage.ResponseCode with an SDK code from
 * GlobalReturnEnum. The first is strict, so every input ends as a known SDK code. The second only
 * rewrites the two codes it recognises. Both pass any exception to toTreat before deciding the
 * outcome.
 */
@file:JvmName("ExceptionMessageKt")

package eu.zensarel.rceandroidlibrary.shared.entities.error

import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum

/*
 * Maps raw server error codes to the SDK's GlobalReturnEnum codes by rewriting the message in
 * place.
 */

/**
 * Any code other than 1040 or 1053 becomes API_UNKNOWN_ERROR. A failure while mapping also
 * falls back to API_UNKNOWN_ERROR.
 */
fun ExceptionMessage.checkForErrorCodeToReturnForServerErrorReturn() {
    try {
        // Example: ResponseCode 1053 becomes NFC_CARD_IS_FULL's code, and 2000 becomes
        // API_UNKNOWN_ERROR's code.
        val returnEnum = when (ResponseCode) {
            1040 -> GlobalReturnEnum.NFC_CARD_IS_INVALIDATED
            1053 -> GlobalReturnEnum.NFC_CARD_IS_FULL
            else -> GlobalReturnEnum.API_UNKNOWN_ERROR
        }
        ResponseCode = returnEnum.code
    } catch (e: Exception) {
        e.toTreat()
        val unknownError = GlobalReturnEnum.API_UNKNOWN_ERROR
        ResponseCode = unknownError.code
    }
}

/**
 * Unlike the method above, unknown codes are kept as the server sent them. On an exception the
 * code is also left untouched.
 */
fun ExceptionMessage.checkForErrorCodeToReturnForServerErrorReturnForUpdateStatusOrderFunction() {
    try {
        // The else branch returns from the whole function, so the assignment below runs only for
        // 1040 and 1053.
        val returnEnum = when (ResponseCode) {
            1040 -> GlobalReturnEnum.NFC_CARD_IS_INVALIDATED
            1053 -> GlobalReturnEnum.NFC_CARD_IS_FULL
            // Other codes are left unchanged
            else -> return
        }
        ResponseCode = returnEnum.code
    } catch (e: Exception) {
        e.toTreat()
    }
}
