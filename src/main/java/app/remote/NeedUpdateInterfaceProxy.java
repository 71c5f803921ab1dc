/*
 * Client side of the need-update callback: it marshals the flag into a Parcel and sends it to the
 * remote Binder, where the stub class decodes it.
 */
package app.remote;

import android.os.IBinder;
import android.os.Parcel;

public final class NeedUpdateInterfaceProxy implements NeedUpdateInterface {
    public NeedUpdateInterfaceProxy(IBinder remote) {
        this.remote = remote;
    }

    public final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onNeedUpdateChanged(boolean needUpdate) {
        try {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceNeedUpdateInterface");
                // The boolean travels as an int, 1 or 0, and the stub reads any nonzero value back
                // as true.
                data.writeInt(needUpdate ? 1 : 0);
                // Transaction code 1 is sent with FLAG_ONEWAY and no reply parcel, so the call
                // returns without waiting for the receiver; the finally block recycles the Parcel
                // even if transact throws.
                this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable (including checked RemoteException) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
