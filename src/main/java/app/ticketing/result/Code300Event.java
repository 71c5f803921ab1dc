/*
 * A stateless singleton subclass: every use shares INSTANCE, so a check by type and a check by
 * identity give the same answer.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Single shared WriteEvent: the write failed with the back end's response code 300.
 */
public final class Code300Event extends WriteEvent {
    public static final Code300Event INSTANCE = new Code300Event(null);

    public Code300Event(DefaultConstructorMarker marker) {
        super(marker);
    }
}
