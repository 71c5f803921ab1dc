/* Stand-in for kotlin-reflect's representative upper bound lookup, as app.calypso2.AppLogger calls it. */
package typeparams

import descriptors.TypeParameterDescriptor
import model.AppServices

object TypeParameterUtils {
    /**
     * Gives the parameter itself; kotlin-reflect picks one of its upper bounds.
     */
    fun getPrimaryUpperBound(parameter: TypeParameterDescriptor): AppServices = parameter as? AppServices
        ?: throw IllegalArgumentException("No upper bound for $parameter")
}
