/*
 * Maps a ServiceInstallationCallback result code onto a RemoteInstallCallbackAidl listener,
 * choosing between its success call and its finish call. Exceptions thrown by the listener are
 * reported through toTreat and not rethrown.
 */
package app.remote;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class InstallResultAdapter implements ServiceInstallationCallback {
    public final RemoteInstallCallbackAidl listener;

    public InstallResultAdapter(RemoteInstallCallbackAidl listener) {
        this.listener = listener;
    }

    @Override // eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback
    public void onInstallFinishedWith(int returnCode) {
        RemoteInstallCallbackAidl remoteInstallCallbackAidl;
        try {
            // Only a code equal to SUCCESS's code maps to notifyInstallSucceeded. Any other code,
            // error or not, goes unchanged to notifyInstallFinished.
            if (returnCode == GlobalReturnEnum.SUCCESS.getCode()) {
                remoteInstallCallbackAidl = this.listener;
                remoteInstallCallbackAidl.notifyInstallSucceeded();
            } else {
                remoteInstallCallbackAidl = this.listener;
                remoteInstallCallbackAidl.notifyInstallFinished(returnCode);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
