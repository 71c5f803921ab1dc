/*
 * Builds type parameter descriptors for Kotlin's reflection internals whose bounds are supplied by
 * the caller rather than resolved. create returns a TypeParameterImpl, the caller adds to
 * upperBounds, and then it sets initialized. resolveUpperBounds hands the superclass that same
 * list, and reported loop errors are dropped.
 */
package payment.dispatch;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * A type parameter whose upper bounds are added after creation; the caller marks it initialized
 * once all bounds are in.
 */
public abstract class TypeParameterFactory extends
        kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor {

    public boolean initialized;
    /**
     * Starts with room for one bound; resolveUpperBounds returns this very list, not a copy.
     */
    public final List<KotlinType> upperBounds = new ArrayList<>(1);

    protected TypeParameterFactory(DeclarationDescriptor containingDeclaration, Annotations annotations,
                                   Variance variance, boolean isReified, Name name, int index) {
        // NO_LOCKS makes the superclass compute its lazy values without locking, and the EMPTY
        // checker does no supertype loop detection.
        super(LockBasedStorageManager.NO_LOCKS, containingDeclaration, annotations, name, variance, isReified,
                index, SourceElement.NO_SOURCE, SupertypeLoopChecker.EMPTY.INSTANCE);
    }

    /** A new parameter at index of containingDeclaration; originalIndex is the copied one's. */
    public static TypeParameterImpl create(DeclarationDescriptor containingDeclaration, Annotations annotations,
                                           Variance variance, boolean isReified, Name name, int index,
                                           int originalIndex) {
        // index is the new parameter's position among its declaration's type parameters.
        return new TypeParameterImpl(containingDeclaration, annotations, variance, isReified, name, index);
    }

    public String getDebugName() {
        // For example, T declared in Box gives "T declared in Box".
        return getName() + " declared in " + getContainingDeclaration().getName();
    }

    @Override
    protected List<KotlinType> resolveUpperBounds() {
        return upperBounds;
    }

    @Override
    protected void reportSupertypeLoopError(KotlinType type) {
    }
}
