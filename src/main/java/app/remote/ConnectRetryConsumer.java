/*
 * Rx consumer meant for a periodic Long stream: on each item it logs, and asks the
 * RemoteWalletService host to connect only while the host's bound flag is false. Exceptions from
 * logging or connecting go to toTreat instead of leaving accept.
 */
package app.remote;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectRetryConsumer implements Consumer {
    public final RemoteWalletService host;

    public ConnectRetryConsumer(RemoteWalletService host) {
        this.host = host;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        // The null check on the item runs before the try, so a null item still throws out of
        // accept.
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        try {
            AppUtils.logVerbose("REMOTE SERVICE OBSERVABLE CALLED");
            // The flag is read on every item, so once the host is bound, later items only log.
            if (!this.host.bound) {
                AppUtils.logVerbose("LAUNCH CONNECT REMOTE SERVICE OBSERVABLE CALLED");
                this.host.connectService();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
