/*
 * Passes connection events for a RemoteServiceClient on to a status listener. Each call is wrapped
 * so that listener exceptions go to toTreat and not back to the caller.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;

public final class RemoteStatusForwarderV3 implements RemoteServiceStatusInterface {
    public final RemoteServiceClient host;
    public final RemoteServiceStatusInterface statusListener;

    public RemoteStatusForwarderV3(RemoteServiceClient remoteServiceClient, RemoteServiceStatusInterface remoteServiceStatusInterface) {
        this.host = remoteServiceClient;
        this.statusListener = remoteServiceStatusInterface;
    }

    @Override // eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface
    public void onRemoteServiceConnected() {
        try {
            // The connected event is forwarded only while the host's connected flag is true;
            // otherwise the listener hears nothing.
            if (this.host.connected) {
                this.statusListener.onRemoteServiceConnected();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override // eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface
    public void onRemoteServiceDisconnected() {
        try {
            // Disconnection is forwarded without checking the connected flag.
            this.statusListener.onRemoteServiceDisconnected();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
