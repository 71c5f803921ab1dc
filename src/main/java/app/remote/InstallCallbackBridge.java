/*
 * Maps a local install result onto a RemoteInstallCallbackAidl. A status equal to
 * GlobalReturnEnum.SUCCESS's code becomes notifyInstallSucceeded; any other status becomes
 * notifyInstallFinished with that status.
 */
package app.remote;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class InstallCallbackBridge implements ServiceInstallationCallback {
    public final RemoteInstallCallbackAidl installCallback;

    public InstallCallbackBridge(RemoteInstallCallbackAidl installCallback) {
        this.installCallback = installCallback;
    }

    @Override
    public final void onInstallFinishedWith(int status) {
        int success;
        try {
            // If the success code cannot be read, the result is dropped and the remote callback is
            // never called.
            success = GlobalReturnEnum.SUCCESS.getCode();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return;
        }
        RemoteInstallCallbackAidl callback = installCallback;
        // Failures from the remote call are passed to toTreat instead of being thrown back to
        // whoever reported the result.
        try {
            if (status == success) {
                callback.notifyInstallSucceeded();
            } else {
                callback.notifyInstallFinished(status);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
