package eu.zensarel.rceandroidlibrary.shared.entities.error

import rceerror.ErrorResponse
import app.media.model.MediaStatusResult

/**
 * Either field may be null, so handlers must check both before reading a cause.
 */
class RceException(
    val errorResponseType: ErrorResponse? = null,
    val operationMediaResult: MediaStatusResult? = null
) :
    Exception()
