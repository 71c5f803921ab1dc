/*
 * Binder-side base for the install callback: onTransact maps code 1 to notifyInstallSucceeded and
 * code 2 to notifyInstallFinished with the int read from the parcel. asInterface returns the local
 * object or a RemoteInstallCallbackProxy. The proxy and this stub must keep the same codes and
 * descriptor.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInstallCallbackStub extends Binder implements RemoteInstallCallbackAidl {
    public RemoteInstallCallbackStub() {
        attachInterface(this, "eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
    }

    public static RemoteInstallCallbackAidl asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
        if (iin == null || !(iin instanceof RemoteInstallCallbackAidl)) {
            return new RemoteInstallCallbackProxy(obj);
        }
        return (RemoteInstallCallbackAidl) iin;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes in the user range must start with this descriptor as the interface token, or
        // enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
        }
        // IBinder.INTERFACE_TRANSACTION is answered with the descriptor; codes other than 1 and 2
        // fall through to Binder's default handling.
        if (code == 1598968902) {
            reply.writeString("eu.zensarel.sdkticketing.RemoteServiceInstallCallbackAIDL");
            return true;
        } else if (code == 1) {
            notifyInstallSucceeded();
            return true;
        } else if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        } else {
            notifyInstallFinished(data.readInt());
            return true;
        }
    }
}
