/*
 * Client-side proxy for the install callback. Success goes as code 1 with just the interface
 * token. A finished status goes as code 2 with the int after the token, the order
 * RemoteInstallCallbackStub reads them in.
 */
package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteInstallCallbackProxy implements RemoteInstallCallbackAidl {
    public final IBinder remote;

    public RemoteInstallCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void notifyInstallFinished(int status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
            _data.writeInt(status);
            // This is a one-way call (flag 1), so no reply is awaited and the parcel is recycled
            // in finally whether or not transact throws.
            this.remote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void notifyInstallSucceeded() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
