/*
 * Gives the abstract TypeParameterFactory a concrete class for create to instantiate.
 */
package payment.dispatch;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/** The type parameter that TypeParameterFactory.create makes. */
public final class TypeParameterImpl extends TypeParameterFactory {

    /**
     * Package-private, so outside payment.dispatch instances come only from
     * TypeParameterFactory.create.
     */
    TypeParameterImpl(DeclarationDescriptor containingDeclaration, Annotations annotations, Variance variance,
                      boolean isReified, Name name, int index) {
        super(containingDeclaration, annotations, variance, isReified, name, index);
    }
}
