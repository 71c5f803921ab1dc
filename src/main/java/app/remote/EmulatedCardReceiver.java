/*
 * On any broadcast it receives, without reading the intent, calls onEmulatedCardUpdated on each
 * non-null listener in the RemoteService's hashMapConnectedClientToNotify.
 */
package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.zensarel.sdkticketing.RemoteService;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class EmulatedCardReceiver extends BroadcastReceiver {
    public final RemoteService service;

    public EmulatedCardReceiver(RemoteService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The outer catch covers errors raised while reading the map's values, which the
        // per-client catch cannot reach.
        try {
            for (EmulatedCardUpdateInterfaceAidl listener : service.hashMapConnectedClientToNotify.values()) {
                if (listener != null) {
                    // A failing client is handled on its own, so later clients are still told.
                    try {
                        listener.onEmulatedCardUpdated();
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
