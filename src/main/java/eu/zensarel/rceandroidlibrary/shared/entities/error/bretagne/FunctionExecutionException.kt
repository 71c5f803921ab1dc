/*
 * Defines an exception built from a required error response object.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error.bretagne

import eu.zensarel.rceandroidlibrary.shared.entities.error.bretagne.ErrorResponse as ErrorDetail

class FunctionExecutionException(errorResponse: ErrorDetail) : Exception()
