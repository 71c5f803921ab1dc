/*
 * Rx consumer that, on each Long tick, calls bindRemoteService on the WalletServiceConnection
 * while its connected flag is false, and otherwise does nothing.
 */
package app.remote;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class RemoteConnectTrigger implements Consumer {
    public final WalletServiceConnection host;

    public RemoteConnectTrigger(WalletServiceConnection host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        Long it = (Long) value;
        Intrinsics.checkNotNullParameter(it, "it");
        // The tick value is only null-checked; exceptions from binding go to toTreat rather than
        // into the Rx stream.
        try {
            AppUtils.logVerbose("REMOTE SERVICE OBSERVABLE CALLED");
            if (!host.connected) {
                AppUtils.logVerbose("LAUNCH CONNECT REMOTE SERVICE V4 OBSERVABLE CALLED");
                host.bindRemoteService();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
