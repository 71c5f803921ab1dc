/*
 * Stand-ins for kotlin-reflect's TypeConstructor and KotlinType's argument list, as the dead type
 * helpers of app.calypso2.AppLogger read them.
 */
package types

import descriptors.TypeParameterDescriptor

/** The constructor of a type, with its type parameters. */
interface TypeConstructor {
    val parameters: List<TypeParameterDescriptor>
}

/** A type with its type arguments. */
interface RemoteServiceStatusListener {
    val arguments: List<Any?>
}
