/*
 * Stand-ins for kotlin-reflect's ClassicTypeSystemContext operations, as the dead type helpers of
 * app.calypso2.AppLogger call them; they answer for the stand-in types of this folder.
 */
package checker

import descriptors.TypeParameterDescriptor
import model.AppServices
import model.SimpleType
import types.TypeConstructor

/** A type's constructor, and a type made not nullable. */
object TypeSystemContext {
    fun typeConstructorOf(type: AppServices): TypeConstructor =
        type as? TypeConstructor ?: object : TypeConstructor {
            override val parameters: List<TypeParameterDescriptor> = emptyList()
        }

    /**
     * Returns the type unchanged, unlike kotlin-reflect, which gives the type with its nullability
     * removed.
     */
    fun makeNotNullable(type: AppServices): AppServices = type
}

/** Questions on types and their constructors. */
object ClassicTypeChecks {
    fun typeParameterOf(constructor: TypeConstructor): Any? = constructor as? TypeParameterDescriptor

    fun isIntersection(constructor: TypeConstructor): Boolean = false

    fun isSomeNullable(type: AppServices): Boolean = false

    fun isTypePool(type: SimpleType): Boolean = false

    fun isRawFlag(type: SimpleType): Boolean = false
}
