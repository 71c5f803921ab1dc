package app.remote;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import rx.ValueConsumer;

/**
 * Periodic tick handler that retries connecting while the host is not bound.
 */
public final class ConnectRetryConsumer implements ValueConsumer {
    public final RemoteWalletService host;

    public ConnectRetryConsumer(RemoteWalletService host) {
        this.host = host;
    }

    @Override // rx.ValueConsumer
    public void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        try {
            AppUtils.logVerbose("REMOTE SERVICE OBSERVABLE CALLED");
            // Once the host is bound, ticks do nothing, so repeated ticks never connect twice.
            if (!this.host.bound) {
                AppUtils.logVerbose("LAUNCH CONNECT REMOTE SERVICE OBSERVABLE CALLED");
                this.host.connectService();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
