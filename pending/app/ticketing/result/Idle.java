package app.ticketing.result;

import intrinsics.ConstructorMarker;

/**
 * Single shared idle ItemsResult, before any receipts result arrives.
 */
public final class Idle extends ItemsResult {
    public static final Idle INSTANCE = new Idle(null);

    public Idle(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
