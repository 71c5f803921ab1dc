/*
 * Wraps another type substitution and reports itself as captured. Each projection the wrapped
 * substitution returns is passed to d_2.q together with the key's classifier when that classifier
 * is a type parameter.
 */
package types.captured;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;

import typesystem.DelegatedTypeSubstitution;
import typesystem.KotlinType;
import typesystem.TypeProjection;
import typesystem.TypeSubstitution;

public final class CapturedTypeSubstitution extends DelegatedTypeSubstitution {
    public CapturedTypeSubstitution(TypeSubstitution typeSubstitution) {
        super(typeSubstitution);
    }

    @Override
    public boolean isCaptured() {
        return true;
    }

    @Override
    public TypeProjection substitute(KotlinType key) {
        TypeProjection typeProjection = substitution.substitute(key);
        // A null from the wrapped substitution is returned as is and skips the conversion.
        if (typeProjection == null) {
            return null;
        }
        ClassifierDescriptor descriptor = key.getConstructor().getDeclarationDescriptor();
        // Keys whose classifier is not a type parameter, such as a class, pass null as the second
        // argument.
        return com.bumptech.glide.d_2.q(typeProjection, descriptor instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) descriptor : null);
    }
}
