/* kotlin-reflect's isError under the name app.util2's type helpers import. */
package typeutils

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt

/**
 * Lets Kotlin callers write type.isError instead of calling KotlinTypeKt.isError.
 */
val KotlinType.isError: Boolean get() = KotlinTypeKt.isError(this)
