package app.ticketing.result;

import jvminternal.ConstructorMarker;

/**
 * Single shared instance; compare by identity or equality, both give the same result.
 */
public final class IdleState extends UiState2 {
    public static final IdleState INSTANCE = new IdleState(null);

    public IdleState(ConstructorMarker marker) {
        super(marker);
    }
}
