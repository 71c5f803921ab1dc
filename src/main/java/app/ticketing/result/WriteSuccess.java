/*
 * A stateless singleton subclass; every success shares INSTANCE, so one type check identifies it.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Single shared WriteEvent: the write to the card succeeded.
 */
public final class WriteSuccess extends WriteEvent {
    public static final WriteSuccess INSTANCE = new WriteSuccess(null);

    public WriteSuccess(DefaultConstructorMarker marker) {
        super(marker);
    }
}
