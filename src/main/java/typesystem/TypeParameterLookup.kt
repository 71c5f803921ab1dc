/*
 * Substitutes a star projection for each type constructor listed in typeParameters and returns
 * null, meaning no substitution, for every other constructor.
 */
package typesystem

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class TypeParameterLookup(val typeParameters: ArrayList<TypeConstructor>) : TypeConstructorSubstitution() {

    override fun get(key: TypeConstructor): TypeProjection? {
        // Precondition: each listed constructor must have a TypeParameterDescriptor, or the cast
        // throws ClassCastException.
        return if (typeParameters.contains(key)) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
    }
}
