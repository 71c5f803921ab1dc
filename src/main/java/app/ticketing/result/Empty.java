/*
 * A data-less UiState whose shared INSTANCE is the value to post and compare against.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Empty extends UiState {
    public static final Empty INSTANCE = new Empty(null);

    public Empty(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
