/*
 * A data-less ItemsResult case beside Error and Success, exposed as the shared INSTANCE.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Idle extends ItemsResult {
    public static final Idle INSTANCE = new Idle(null);

    public Idle(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
