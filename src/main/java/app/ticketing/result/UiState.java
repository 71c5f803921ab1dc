/*
 * Base type of the Empty and Loading screen states; it holds no data itself.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiState {
    public UiState(DefaultConstructorMarker constructorMarker) {
    }
}
