/*
 * Signals a library failure that carries an optional error response type and an optional media
 * operation result, both null by default.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error

import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult as MediaStatusResult

class RceException(
    val errorResponseType: ErrorResponse? = null,
    val operationMediaResult: MediaStatusResult? = null
) :
    Exception()
