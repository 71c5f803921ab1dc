/*
 * Stateless UiState2 case, shared through its single INSTANCE and compared by identity.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DoneState extends UiState2 {
    public static final DoneState INSTANCE = new DoneState(null);

    public DoneState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
