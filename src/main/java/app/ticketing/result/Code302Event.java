/*
 * A stateless singleton subclass: all uses share INSTANCE, so a type check and an identity check
 * against it agree.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Single shared WriteEvent: the write failed with the back end's response code 302.
 */
public final class Code302Event extends WriteEvent {
    public static final Code302Event INSTANCE = new Code302Event(null);

    public Code302Event(DefaultConstructorMarker marker) {
        super(marker);
    }
}
