/*
 * Code-and-description error pair whose code defaults to the UNKNOWN_ERROR value.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error.bretagne

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    var errorCode : Int = ERROR.UNKNOWN_ERROR.value,
    var errorDescription : String,
)
