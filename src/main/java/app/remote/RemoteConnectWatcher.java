/*
 * Rx consumer that, on each Long tick, calls connectService on the RemoteServiceClient2 whenever
 * its connected flag is false.
 */
package app.remote;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class RemoteConnectWatcher implements Consumer {
    public final RemoteServiceClient2 owner;

    public RemoteConnectWatcher(RemoteServiceClient2 owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        Long it = (Long) value;
        Intrinsics.checkNotNullParameter(it, "it");
        // The tick value itself is unused beyond its null check; connection errors are passed to
        // toTreat rather than raised in the stream.
        try {
            AppUtils.logVerbose("REMOTE SERVICE OBSERVABLE CALLED");
            if (!owner.connected) {
                AppUtils.logVerbose("LAUNCH CONNECT REMOTE SERVICE OBSERVABLE CALLED");
                owner.connectService();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
