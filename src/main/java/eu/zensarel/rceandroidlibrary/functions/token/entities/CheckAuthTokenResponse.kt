/*
 * Holds an auth token check result: validity flag plus optional, reassignable error type.
 */
package eu.zensarel.rceandroidlibrary.functions.token.entities

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType

@Keep
class CheckAuthTokenResponse(
    val isAuthTokenValid: Boolean,
    var errorResponseType: ErrorResponseType? = null)
