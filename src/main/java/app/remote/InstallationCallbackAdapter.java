/*
 * Forwards an install result code to a remote install callback. The success code becomes a
 * dedicated success notice, and any other code is passed through. Failures while notifying, such
 * as a remote call error, are handed to toTreat and do not reach the caller.
 */
package app.remote;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class InstallationCallbackAdapter implements ServiceInstallationCallback {
    public final RemoteInstallCallbackAidl callback;

    public InstallationCallbackAdapter(RemoteInstallCallbackAidl callback) {
        this.callback = callback;
    }

    @Override
    public final void onInstallFinishedWith(int code) {
        try {
            int successCode = GlobalReturnEnum.SUCCESS.getCode();
            RemoteInstallCallbackAidl callback = this.callback;
            // Only an exact match with the success code calls the no-argument method; every other
            // value goes to notifyInstallFinished unchanged.
            if (code == successCode) {
                callback.notifyInstallSucceeded();
            } else {
                callback.notifyInstallFinished(code);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
