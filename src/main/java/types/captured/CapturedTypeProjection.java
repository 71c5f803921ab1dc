/*
 * Type constructor that also exposes the type projection it was captured from, as
 * CapturedTypeConstructor implements.
 */
package types.captured;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public interface CapturedTypeProjection extends TypeConstructor, TypeConstructorMarker {
    TypeProjection getProjection();
}
