/*
 * Binder interface with a single callback, which EmulatedCardReceiver calls on each registered
 * client.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface EmulatedCardUpdateInterfaceAidl extends IInterface {
    void onEmulatedCardUpdated() throws RemoteException;
}
