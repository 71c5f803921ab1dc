/*
 * Receives install results on the remote callback stub and passes them to a local
 * ServiceInstallationCallback. Before that, it stops the EmbeddedInstallService singleton when one
 * exists and the host has a context. Each method catches exceptions and reports them through
 * toTreat.
 */
package app.remote;

import android.content.Context;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService;

public final class EmbeddedInstallCallback extends RemoteInstallCallbackStub {
    public final ServiceInstallationCallback callback;
    public final RemoteWalletService host;

    public EmbeddedInstallCallback(RemoteWalletService host, ServiceInstallationCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void notifyInstallFinished(int returnCode) {
        try {
            // Stopping the service needs the host's context, but the callback gets the code even
            // when that context is null.
            Context context = this.host.getContext();
            if (context != null) {
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    service.stopInstallService(returnCode, context);
                }
            }
            this.callback.onInstallFinishedWith(returnCode);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public void notifyInstallSucceeded() {
        try {
            Context context = this.host.getContext();
            // Here a null context skips both the stop and the callback, so nothing is reported.
            if (context != null) {
                ServiceInstallationCallback callback = this.callback;
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    // The code of GlobalReturnEnum.SUCCESS is used for the service stop and then
                    // for the callback.
                    service.stopInstallService(GlobalReturnEnum.SUCCESS.getCode(), context);
                }
                callback.onInstallFinishedWith(GlobalReturnEnum.SUCCESS.getCode());
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
