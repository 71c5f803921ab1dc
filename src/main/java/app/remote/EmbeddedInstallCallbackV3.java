/*
 * Receives install results on the remote callback stub and relays them to a local
 * ServiceInstallationCallback. Before relaying, it stops the EmbeddedInstallService singleton when
 * one exists and the RemoteServiceClient host has a context. Exceptions in either method are
 * reported through toTreat and not rethrown.
 */
package app.remote;

import android.content.Context;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService;

public final class EmbeddedInstallCallbackV3 extends RemoteInstallCallbackStub {
    public final ServiceInstallationCallback callback;
    public final RemoteServiceClient host;

    public EmbeddedInstallCallbackV3(RemoteServiceClient host, ServiceInstallationCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void notifyInstallFinished(int returnCode) {
        try {
            // Only the service stop depends on the host's context; the callback receives
            // returnCode even when the context is null.
            Context hostApp = this.host.getContext();
            if (hostApp != null) {
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    service.stopInstallService(returnCode, hostApp);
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
            Context hostApp = this.host.getContext();
            // In this method a null context skips both the stop and the callback, so no result is
            // reported.
            if (hostApp != null) {
                ServiceInstallationCallback callback = this.callback;
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    // The code of GlobalReturnEnum.SUCCESS goes first to the service stop, then to
                    // the callback.
                    service.stopInstallService(GlobalReturnEnum.SUCCESS.getCode(), hostApp);
                }
                callback.onInstallFinishedWith(GlobalReturnEnum.SUCCESS.getCode());
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
