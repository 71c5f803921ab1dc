/*
 * Stand-ins for kotlin-reflect's intersection-type supertype lookup and argument-count check, as
 * the dead type helpers of app.calypso2.AppLogger call them.
 */
package resolve

import descriptors.ValidationResult
import model.AppServices
import typesystem.KotlinType

object ClassifierResolver {
    /** The supertype standing for an intersection type; none for the stand-in types. */
    fun classifierOrNull(type: KotlinType): AppServices? = null
}

object ValidityCountdown {
    /** A classifier whose type argument count does not match its parameters. */
    fun reportArgumentMismatch(classifier: ValidationResult) {
        throw IllegalStateException("Type argument count mismatch for $classifier")
    }
}
