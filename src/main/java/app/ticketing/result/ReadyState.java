/*
 * Stateless UiState2 case; the NFC handlers post this INSTANCE for status ordinal 1.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReadyState extends UiState2 {
    public static final ReadyState INSTANCE = new ReadyState(null);

    public ReadyState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
