/*
 * A data-less UiState like Empty. equals is not overridden, so its INSTANCE compares by identity.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading(null);

    public Loading(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
