/*
 * Relays connection events to a RemoteServiceStatusInterface through a WalletServiceConnection: a
 * connect event passes only while host.connected is true, and a disconnect event always passes.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;

public final class RemoteStatusBridge implements RemoteServiceStatusInterface {
    public final WalletServiceConnection host;
    public final RemoteServiceStatusInterface statusListener;

    public RemoteStatusBridge(WalletServiceConnection host, RemoteServiceStatusInterface statusListener) {
        this.host = host;
        this.statusListener = statusListener;
    }

    @Override
    public final void onRemoteServiceConnected() {
        // A connect event that arrives while the flag is still false is dropped, not queued;
        // listener exceptions go to toTreat.
        try {
            if (host.connected) {
                statusListener.onRemoteServiceConnected();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void onRemoteServiceDisconnected() {
        try {
            statusListener.onRemoteServiceDisconnected();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
