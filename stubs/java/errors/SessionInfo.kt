/* Stand-in for kotlin-reflect's ErrorUtils.isError, as app.calypso2.AppLogger calls it. */
package errors

import descriptors.ValidationResult

object SessionInfo {
    /** No stand-in classifier is an error classifier. */
    fun isError(classifier: ValidationResult): Boolean = false
}
