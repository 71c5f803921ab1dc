/*
 * Receives HCE event objects, logs each event's key, and writes one extra log line when the key
 * equals SS_CLOSED_ON_SUCCESS.
 */
package hce.events;

import eu.zensarel.sselib.event.HceEventData;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import callbacks.ValueConsumer;

public final class HceEventLogger implements ValueConsumer {
    public static final HceEventLogger INSTANCE = new HceEventLogger();

    @Override
    public final void accept(Object obj) {
        // An argument that is not HceEventData throws ClassCastException here.
        HceEventData event = (HceEventData) obj;
        AppUtils.logVerbose("NEW EVENT RECEIVED " + event.getKey());
        if (Intrinsics.areEqual(event.getKey(),"SS_CLOSED_ON_SUCCESS")){
            AppUtils.logVerbose("EVENT KEY SS CLOSED ON SUCCESS RECEIVED");
        }
    }
}
