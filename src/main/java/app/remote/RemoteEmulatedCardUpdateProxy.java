/*
 * Client-side proxy that sends onEmulatedCardUpdated to another process as transaction code 1,
 * carrying only the interface token.
 */
package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEmulatedCardUpdateProxy implements EmulatedCardUpdateInterfaceAidl {
    public final IBinder remote;

    public RemoteEmulatedCardUpdateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onEmulatedCardUpdated() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceEmulatedCardUpdateInterface");
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is needed, and the finally block recycles
            // the parcel even if transact throws.
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
