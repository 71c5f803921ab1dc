/*
 * Builds failed Results wrapping a plain Exception with the given message; all three entry points
 * go through create, with T inferred at each call site.
 */
package eu.zensarel.rceandroidlibrary.errors

/**
 * The failed results the gateways start from and fall back to.
 */
object ErrorFactory {
    fun <T> create(message: String): Result<T> = Result.failure(Exception(message))

    fun <T> errorUnknownTreatment(errorMessage: String): Result<T> = create(errorMessage)

    fun <T> getError(message: String): Result<T> = create(message)
}
