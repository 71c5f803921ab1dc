/*
 * Looks up a type constructor's projection in a caller-supplied map keyed by original descriptors;
 * isEmpty reports whether that map is empty, so callers can skip the substitution.
 */
package typesystem;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

/**
 * A substitution keyed by the original descriptor of a type's classifier (a type parameter), so
 * every copy of one parameter maps to the same projection.
 */
public final class MapSubstitution extends TypeConstructorSubstitution {

    /**
     * Raw map; its values are cast to TypeProjection when read.
     */
    private final Map map;

    public MapSubstitution(Map map) {
        this.map = map;
    }

    @Override
    public TypeProjection get(TypeConstructor key) {
        ClassifierDescriptor descriptor = key.getDeclarationDescriptor();
        // A constructor with no declaration descriptor, or a parameter absent from the map, gives
        // null, which means no substitution.
        return descriptor == null ? null : (TypeProjection) map.get(descriptor.getOriginal());
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }
}
