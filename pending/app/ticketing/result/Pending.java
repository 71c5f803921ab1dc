package app.ticketing.result;

import intrinsics.ConstructorMarker;

/**
 * Single shared pending ListResult, while tickets are loading.
 */
public final class Pending extends ListResult {
    public static final Pending INSTANCE = new Pending(null);

    public Pending(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
