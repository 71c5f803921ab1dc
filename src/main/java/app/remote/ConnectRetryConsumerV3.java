/*
 * Rx consumer for a periodic Long stream that retries the client connection: each item is logged,
 * and bindWalletService runs only while the RemoteServiceClient's connected flag is false. Any
 * exception inside the try goes to toTreat and does not leave accept.
 */
package app.remote;

import app.util.AppUtils;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectRetryConsumerV3 implements Consumer {
    public final RemoteServiceClient host;

    public ConnectRetryConsumerV3(RemoteServiceClient remoteServiceClient) {
        this.host = remoteServiceClient;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        try {
            AppUtils.logVerbose("REMOTE SERVICE OBSERVABLE CALLED");
            // The flag is read fresh for each item, so after connecting, items only log.
            if (!this.host.connected) {
                AppUtils.logVerbose("LAUNCH CONNECT REMOTE SERVICE V3 OBSERVABLE CALLED");
                this.host.bindWalletService();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
