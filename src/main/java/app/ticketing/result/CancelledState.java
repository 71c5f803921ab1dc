/*
 * Stateless UiState2 case, always used through its single shared INSTANCE with identity equality.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelledState extends UiState2 {
    public static final CancelledState INSTANCE = new CancelledState(null);

    public CancelledState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
