/*
 * Client-side Binder proxy: createButton writes an interface token, the callback binder and the
 * ButtonOptions into a request Parcel, sends transaction 1, and turns the binder in the reply into
 * a RemoteObject.
 */
package app.wallet.button;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.wallet.button.ButtonOptions;

import dynamic.LocalObject;
import dynamic.RemoteObject;
import dynamic.RemoteObjectStub;
import ipc.ParcelHelper;

public final class ButtonCreatorProxy extends F_2 {
    public ButtonCreatorProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }

    public final RemoteObject createButton(LocalObject callbacks, ButtonOptions options) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.e);
        int state = ParcelHelper.state;
        data.writeStrongBinder(callbacks);
        ParcelHelper.writeParcelable(data, options);
        Parcel reply = Parcel.obtain();
        try {
            d.transact(1, data, reply, 0);
            // Rethrows any exception the remote side recorded in the reply, before the reply is
            // read for a result.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
