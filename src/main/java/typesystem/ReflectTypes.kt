/*
 * The names app.util2's type helpers use for kotlin-reflect's type model (the served
 * org.jetbrains.kotlin:kotlin-reflect, whose internal classes the compiler reads as plain Java
 * classes), each handing on to the library.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import kotlin.reflect.jvm.internal.impl.types.DynamicTypesKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/** The simple type shown under its abbreviation (a type alias). */
fun AbbreviatedSimpleType(delegate: SimpleType, abbreviation: KotlinType): UnwrappedType =
    AbbreviatedType(delegate, FlexibleTypesKt.lowerIfFlexible(abbreviation))

/** A flexible type whose two bounds are shown under the abbreviation's bounds. */
fun AbbreviatedFlexibleType(type: FlexibleType, abbreviation: KotlinType): UnwrappedType =
    KotlinTypeFactory.flexibleType(
        AbbreviatedType(type.lowerBound, FlexibleTypesKt.lowerIfFlexible(abbreviation)),
        AbbreviatedType(type.upperBound, FlexibleTypesKt.upperIfFlexible(abbreviation))
    )

/** The type parameter itself as a type argument, as in List<E>. */
fun TypeParameterTypeProjection(parameter: TypeParameterDescriptor): TypeProjection =
    TypeProjectionImpl(parameter.defaultType)

/**
 * Swaps in new type arguments through the library's replace while keeping this type's own
 * attributes.
 */
fun SimpleType.replaceArguments(arguments: List<TypeProjection>): SimpleType =
    TypeSubstitutionKt.replace(this, arguments, attributes)

/**
 * Extension form of the library's dynamic-type check, so callers can write type.isDynamic().
 */
fun KotlinType.isDynamic(): Boolean = DynamicTypesKt.isDynamic(this)
