/*
 * Delegates every lookup to the wrapped substitution and turns off only the two kinds of
 * captured-type approximation.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

/**
 * The wrapped substitution without approximation of captured types, for substituting upper bounds.
 */
public final class TypeConstructorWrapper extends DelegatedTypeSubstitution {

    public TypeConstructorWrapper(TypeSubstitution substitution) {
        super(substitution);
    }

    @Override
    public boolean approximateCapturedTypes() {
        // Returning false here and below keeps captured types as they are in substituted results.
        return false;
    }

    @Override
    public boolean approximateContravariantCapturedTypes() {
        return false;
    }
}
