/*
 * Install callback received over Binder for a WalletServiceConnection. Each outcome stops the
 * current EmbeddedInstallService instance, when present, with the result code and the host's
 * context. It then hands the code to the local ServiceInstallationCallback. Success is turned into
 * GlobalReturnEnum.SUCCESS's code, so both outcomes end in onInstallFinishedWith.
 */
package app.remote;

import android.content.Context;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService;

public final class ServiceInstallListener extends RemoteInstallCallbackStub {
    public final WalletServiceConnection host;
    public final ServiceInstallationCallback callback;

    public ServiceInstallListener(WalletServiceConnection host, ServiceInstallationCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void notifyInstallFinished(int result) {
        try {
            Context c = host.getContext();
            // A null context only skips stopping the service; the callback still receives the
            // result.
            if (c != null) {
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    service.stopInstallService(result, c);
                }
            }
            callback.onInstallFinishedWith(result);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void notifyInstallSucceeded() {
        try {
            Context c = host.getContext();
            // Here a null context skips the callback as well, so success goes unreported in that
            // case.
            if (c != null) {
                ServiceInstallationCallback localListener = callback;
                EmbeddedInstallService.Companion.getClass();
                EmbeddedInstallService service = EmbeddedInstallService.instance;
                if (service != null) {
                    service.stopInstallService(GlobalReturnEnum.SUCCESS.getCode(), c);
                }
                localListener.onInstallFinishedWith(GlobalReturnEnum.SUCCESS.getCode());
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
