package types.captured;

import model.TypeConstructorMarker;

import typesystem.TypeConstructor;
import typesystem.TypeProjection;

/**
 * A type constructor that also exposes the projection it was captured from.
 */
public interface CapturedTypeProjection extends TypeConstructor, TypeConstructorMarker {
    TypeProjection getProjection();
}
