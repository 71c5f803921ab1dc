/* kotlin-reflect's upperIfFlexible under the name app.util2's type helpers import. */
package flexibility

import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Delegates to kotlin-reflect's internal helper: a flexible type yields its upper bound, and any
 * other type yields its simple type.
 */
fun KotlinType.upperIfFlexible(): SimpleType = FlexibleTypesKt.upperIfFlexible(this)
