/*
 * Stateless UiState2 case, shared through its single INSTANCE and compared by identity.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProcessingState extends UiState2 {
    public static final ProcessingState INSTANCE = new ProcessingState(null);

    public ProcessingState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
