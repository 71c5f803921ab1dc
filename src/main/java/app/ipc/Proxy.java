/*
 * Wraps a remote IBinder and sends parcels to it synchronously, returning each reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy which passes messages to a remote.
 */
public final class Proxy implements RemoteInterface, IInterface {

    public final IBinder remote;

    public Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Always recycles data. The returned reply belongs to the caller. readException rethrows any
     * exception the remote wrote into the reply, and a runtime exception also recycles the reply
     * before propagating.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

}
