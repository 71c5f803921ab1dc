/*
 * Forwards connection events for a RemoteWalletService to a status listener. Any exception the
 * listener throws is reported through toTreat instead of reaching the caller.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;

public final class RemoteStatusForwarder implements RemoteServiceStatusInterface {
    public final RemoteWalletService owner;
    public final RemoteServiceStatusInterface statusListener;

    public RemoteStatusForwarder(RemoteWalletService remoteWalletService, RemoteServiceStatusInterface remoteServiceStatusInterface) {
        this.owner = remoteWalletService;
        this.statusListener = remoteServiceStatusInterface;
    }

    @Override // eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface
    public void onRemoteServiceConnected() {
        try {
            // The connected event reaches the listener only while the owner's bound flag is true;
            // otherwise it is dropped.
            if (this.owner.bound) {
                this.statusListener.onRemoteServiceConnected();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override // eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface
    public void onRemoteServiceDisconnected() {
        try {
            // Disconnection is always forwarded, whatever the bound flag holds.
            this.statusListener.onRemoteServiceDisconnected();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
