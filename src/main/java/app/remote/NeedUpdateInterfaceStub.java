/*
 * Receiving side of the need-update callback: subclasses implement onNeedUpdateChanged, and
 * onTransact decodes incoming transaction 1 into that call. asInterface hands callers either the
 * local object or a proxy, so the same interface works both within a process and across processes.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NeedUpdateInterfaceStub extends Binder implements NeedUpdateInterface {
    public NeedUpdateInterfaceStub() {
        attachInterface(this, "eu.zensarel.sdkticketing.RemoteServiceNeedUpdateInterface");
    }

    public static NeedUpdateInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Within the same process the Binder returns the stub itself, so calls skip marshalling;
        // otherwise a proxy wraps the remote Binder, and a null Binder gives null.
        IInterface local = iBinder.queryLocalInterface("eu.zensarel.sdkticketing.RemoteServiceNeedUpdateInterface");
        return (local == null || !(local instanceof NeedUpdateInterface)) ? new NeedUpdateInterfaceProxy(iBinder) : (NeedUpdateInterface) local;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
            // Call-range codes must carry the descriptor token that the proxy writes first; on a
            // mismatch enforceInterface throws.
            data.enforceInterface("eu.zensarel.sdkticketing.RemoteServiceNeedUpdateInterface");
        }
        if (i == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("eu.zensarel.sdkticketing.RemoteServiceNeedUpdateInterface");
            return true;
        } else if (i == 1) {
            // Mirrors the proxy's encoding, where any nonzero int means true; no reply is written.
            onNeedUpdateChanged(data.readInt() != 0);
            return true;
        } else {
            return super.onTransact(i, data, reply, flags);
        }
    }
}
