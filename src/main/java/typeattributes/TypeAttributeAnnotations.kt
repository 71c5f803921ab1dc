/* kotlin-reflect's replaceAnnotations under the name app.util2's type helpers import. */
package typeattributes

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt

/**
 * Extension form of the library call: the receiver becomes its first argument, and the returned
 * attributes carry the given annotations.
 */
fun TypeAttributes.replaceAnnotations(annotations: Annotations): TypeAttributes =
    TypeAttributesKt.replaceAnnotations(this, annotations)
