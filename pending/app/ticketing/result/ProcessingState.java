package app.ticketing.result;

import jvminternal.ConstructorMarker;

/**
 * Single shared instance; no state, so one object serves every use.
 */
public final class ProcessingState extends UiState2 {
    public static final ProcessingState INSTANCE = new ProcessingState(null);

    public ProcessingState(ConstructorMarker marker) {
        super(marker);
    }
}
