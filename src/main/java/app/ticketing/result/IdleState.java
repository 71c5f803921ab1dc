/*
 * Stateless UiState2 case; NfcViewModel starts status and statusMirror on this INSTANCE.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IdleState extends UiState2 {
    public static final IdleState INSTANCE = new IdleState(null);

    public IdleState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
