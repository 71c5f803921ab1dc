package app.ticketing.result;

import intrinsics.ConstructorMarker;

/**
 * Single shared empty UiState; compare it by identity.
 */
public final class Empty extends UiState {
    public static final Empty INSTANCE = new Empty(null);

    public Empty(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
