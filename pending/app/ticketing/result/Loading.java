package app.ticketing.result;

import intrinsics.ConstructorMarker;

/**
 * Single shared loading UiState; compare it by identity.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading(null);

    public Loading(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
