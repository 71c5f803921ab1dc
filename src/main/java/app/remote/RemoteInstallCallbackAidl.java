/*
 * Binder interface for install outcomes: one call for success and one that carries a status code.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteInstallCallbackAidl extends IInterface {
    void notifyInstallFinished(int i) throws RemoteException;

    void notifyInstallSucceeded() throws RemoteException;
}
