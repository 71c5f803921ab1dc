/*
 * A data-less ListResult with no equals override, so its shared INSTANCE compares by identity.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Pending extends ListResult {
    public static final Pending INSTANCE = new Pending(null);

    public Pending(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
