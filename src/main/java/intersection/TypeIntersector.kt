/* kotlin-reflect's type intersector under the name app.util2's type helpers import. */
package intersection

import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Being a Kotlin object, it is reached through its single instance.
 */
object TypeIntersector {
    /**
     * Passes the list straight to kotlin-reflect's intersector singleton and returns the one type
     * it computes.
     */
    fun intersectTypes(types: List<SimpleType>): SimpleType =
        kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector.INSTANCE.`intersectTypes$descriptors`(types)
}
