/*
 * Broadcast receiver that, on any received intent, calls onEmulatedCardUpdated on every non-null
 * client in the RemoteServicev4 map hashMapConnectedClientToNotify. The map is fetched from the
 * service at each receipt, so clients registered between broadcasts are included. Neither context
 * nor intent is read.
 */
package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class RemoteV4EventReceiver extends BroadcastReceiver {
    public final RemoteServicev4 remoteService;

    public RemoteV4EventReceiver(RemoteServicev4 remoteService) {
        this.remoteService = remoteService;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A failing client callback is handled for that client alone, so clients later in iteration
        // order are still notified for this broadcast.
        try {
            // The size printed counts null entries as well, though those are skipped below.
            AppUtils.logVerbose("WE RECEIVED AN EVENT " + this.remoteService.hashMapConnectedClientToNotify.size());
            for (EmulatedCardUpdateInterfaceAidl value : this.remoteService.hashMapConnectedClientToNotify.values()) {
                if (value != null) {
                    try {
                        value.onEmulatedCardUpdated();
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
            }
        } catch (Exception e) {
            // Errors outside one client's call, such as reading the map, are caught here.
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
