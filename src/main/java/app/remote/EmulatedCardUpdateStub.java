/*
 * Binder-side base for the emulated-card callback: subclasses implement onEmulatedCardUpdated, and
 * onTransact dispatches transaction code 1 to it. asInterface returns the local object when the
 * binder is in this process. Otherwise it returns a RemoteEmulatedCardUpdateProxy that sends the
 * same code.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EmulatedCardUpdateStub extends Binder implements EmulatedCardUpdateInterfaceAidl {
    public EmulatedCardUpdateStub() {
        // Registering the descriptor lets queryLocalInterface on this binder return the object
        // itself.
        attachInterface(this, "eu.zensarel.sdkticketing.RemoteServiceEmulatedCardUpdateInterface");
    }

    public static EmulatedCardUpdateInterfaceAidl asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("eu.zensarel.sdkticketing.RemoteServiceEmulatedCardUpdateInterface");
        if (iin == null || !(iin instanceof EmulatedCardUpdateInterfaceAidl)) {
            return new RemoteEmulatedCardUpdateProxy(obj);
        }
        return (EmulatedCardUpdateInterfaceAidl) iin;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes in the user transaction range must carry this interface token; on a mismatch
        // enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("eu.zensarel.sdkticketing.RemoteServiceEmulatedCardUpdateInterface");
        }
        // This is IBinder.INTERFACE_TRANSACTION, answered with the descriptor string.
        if (code == 1598968902) {
            reply.writeString("eu.zensarel.sdkticketing.RemoteServiceEmulatedCardUpdateInterface");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            onEmulatedCardUpdated();
            return true;
        }
    }
}
