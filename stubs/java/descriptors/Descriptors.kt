/*
 * Stand-ins for kotlin-reflect's declaration descriptors (ClassifierDescriptorWithTypeParameters,
 * CallableDescriptor, the private CapturedTypeParameterDescriptor, PossiblyInnerType, ...), which
 * the dead reflection helpers of app.calypso2.AppLogger name; written from those callers only.
 */
package descriptors

import types.TypeConstructor

/** A declaration and the one that contains it. */
interface DeclarationDescriptor {
    val containingDeclaration: DeclarationDescriptor?
}

/** A type parameter of a declaration. */
interface TypeParameterDescriptor : DeclarationDescriptor

/** A classifier with its own type parameters, possibly inner. */
interface ValidationResult : DeclarationDescriptor {
    val declaredTypeParameters: List<TypeParameterDescriptor>
    val isInner: Boolean
}

/** A callable (function) declaration with type parameters. */
interface ModuleDescriptor : DeclarationDescriptor {
    val typeParameters: List<TypeParameterDescriptor>
}

/** A constructor declaration. */
interface ConstructorDescriptor : DeclarationDescriptor

/** A class with its type constructor. */
interface ClassDescriptor : DeclarationDescriptor {
    val typeConstructor: TypeConstructor
}

/** An outer type parameter captured by an inner classifier, at an index after its own ones. */
class ParameterRef(
    val original: TypeParameterDescriptor,
    override val containingDeclaration: DeclarationDescriptor,
    val declaredTypeParametersCount: Int
) : TypeParameterDescriptor

/** A classifier with the type arguments of its own level and the type of its outer class. */
class ConsentSettings(
    val classifierDescriptor: ValidationResult,
    val arguments: List<Any?>,
    val outerType: ConsentSettings?
)
