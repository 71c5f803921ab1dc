package app.ticketing.result;

import intrinsics.ConstructorMarker;

/**
 * Base of the screen state objects; the marker argument is ignored.
 */
public abstract class UiState {
    public UiState(ConstructorMarker constructorMarker) {
    }
}
