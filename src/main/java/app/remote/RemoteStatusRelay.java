/*
 * Passes connection events to a RemoteServiceStatusInterface for a RemoteServiceClient2: connect
 * only while owner.connected is true, disconnect unconditionally.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;

public final class RemoteStatusRelay implements RemoteServiceStatusInterface {
    public final RemoteServiceClient2 owner;
    public final RemoteServiceStatusInterface statusListener;

    public RemoteStatusRelay(RemoteServiceClient2 owner, RemoteServiceStatusInterface statusListener) {
        this.owner = owner;
        this.statusListener = statusListener;
    }

    @Override
    public final void onRemoteServiceConnected() {
        // A connect event seen while the owner's flag is false is simply lost; exceptions from the
        // listener are passed to toTreat.
        try {
            if (owner.connected) {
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
