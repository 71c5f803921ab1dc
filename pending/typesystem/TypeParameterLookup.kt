package typesystem

import java.util.ArrayList
import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor

/**
 * Every type constructor in typeParameters is replaced by a star projection of its type parameter;
 * others are left to substitution.
 */
class TypeParameterLookup(val typeParameters: ArrayList<TypeConstructor>) : TypeSubstitution() {

    override fun resolveTypeParameter(key: TypeConstructor): TypeProjection? {
        return if (typeParameters.contains(key)) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
    }
}
