/*
 * Client-side Binder proxy that turns each RemoteService2 call into a synchronous transaction on
 * the wrapped IBinder. Every method follows the same steps: obtain data and reply parcels, write
 * the interface descriptor and the arguments, and call transact with a method-specific code and
 * flags 0. It then lets readException rethrow any error the remote side reported, reads the int or
 * String result if there is one, and recycles both parcels in finally. The codes and the argument
 * order form the wire contract with the receiving stub, so both must change together.
 */
package remote.ipc;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService2 {

    /**
     * The binder of the remote service. Every transaction goes through it, and asBinder hands it
     * back unchanged.
     */
    public final IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final int updateTicket(String str, String str2, int i, String str3, String str4, String str5) throws RemoteException {
        // Parcel.obtain takes parcels from a shared pool, which is why each one must be recycled
        // exactly once.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Writing the descriptor first lets the receiving stub confirm that the caller targets
            // the same interface; every method here writes the same string.
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            // The int goes after str4, not in parameter order. The receiver reads in write order,
            // so a call like updateTicket(a, b, 7, c, d, e) puts a, b, c, d, 7, e in the parcel.
            data.writeInt(i);
            data.writeString(str5);
            // Code 9 with flags 0 makes a two-way call: transact blocks until the reply parcel is
            // filled.
            this.remote.transact(9, data, reply, 0);
            // readException must come before readInt, because the reply begins with the exception
            // header. A remote error is rethrown here, and the int is never read.
            reply.readException();
            return reply.readInt();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Returns the wrapped binder itself, so the framework can pass or compare this proxy by
        // its remote object.
        return this.remote;
    }

    @Override
    public final void unregisterListener(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            // Code 24. Nothing is read after the exception header, so a successful call simply
            // returns.
            this.remote.transact(24, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String signTicket(String str, String str2, String str3, String str4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            // Code 10, with the four strings in parameter order.
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String lookupTicket(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            this.remote.transact(19, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getTicketState(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            // Code 6. The result is a raw int from the reply, with no check or mapping on this
            // side.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String readTicketField(int i, String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            // Here the int goes between the two strings: readTicketField(5, a, b) writes a, 5, b,
            // so the first parameter is the second value on the wire.
            data.writeInt(i);
            data.writeString(str2);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // readString yields null when the remote side wrote a null, so any String-returning
            // method here can return null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String decodeTicket(String str, String str2, String str3, String str4, String str5) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            data.writeString(str5);
            // Code 16 with five strings. sealTicket and encodeTicket use the same shape under
            // codes 17 and 15, so only the code tells the receiver which method was meant.
            this.remote.transact(16, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String validateSession(String str, String str2, String str3, String str4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            // Code 21. This shares its four-string, String-returning shape with signTicket (code
            // 10), so only the code tells the two apart.
            this.remote.transact(21, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String sealTicket(String str, String str2, String str3, String str4, String str5) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            data.writeString(str5);
            this.remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void closeSession(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            // Code 22 takes one string, as unregisterListener does with code 24.
            this.remote.transact(22, data, reply, 0);
            // Nothing is read after readException, so success means only that no exception header
            // was set.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void requestTicket(String str, String str2, String str3, RemoteInstallCallbackAidl remoteInstallCallbackAidl) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            // writeStrongInterface writes the callback's binder so that the remote side can call
            // back into this process. The reply carries nothing beyond the exception header.
            data.writeStrongInterface(remoteInstallCallbackAidl);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String verifyTicket(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            // Code 11. fetchTicket, loadTicketData, readConfig and writeConfig also send three
            // strings and read a String, under codes 3, 8, 12 and 13.
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getVersion(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            // Code 7. getTicketState (code 6) and countTickets (code 1) share this two-string,
            // int-returning shape.
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String buildPayload(int i, int i2, int i3, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            // The three ints go first, then the eight strings, all in parameter order. The
            // receiver must read them in the same order, or values shift into the wrong arguments.
            data.writeInt(i);
            data.writeInt(i2);
            data.writeInt(i3);
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            data.writeString(str5);
            data.writeString(str6);
            data.writeString(str7);
            data.writeString(str8);
            this.remote.transact(14, data, reply, 0);
            reply.readException();
            // Code 14 with a String result; an exception written by the remote side surfaces from
            // readException before this line.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void registerListener(String str, EmulatedCardUpdateInterfaceAidl emulatedCardUpdateInterfaceAidl) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            // A null listener still writes a null binder entry, which keeps the parcel layout
            // intact for the receiver.
            data.writeStrongInterface(emulatedCardUpdateInterfaceAidl);
            this.remote.transact(23, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String loadTicketData(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String queryStatus(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            // Code 5 with two strings and a String result, the same shape as lookupTicket (code
            // 19).
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String writeConfig(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            // Code 13. writeConfig and readConfig (code 12) send identical three-string parcels
            // and differ only by code.
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int countTickets(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String readConfig(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void cancelTicket(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            // Code 18. Unlike the other three-string methods, this reads no result after the
            // exception header.
            this.remote.transact(18, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int checkCapability(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            // Code 20 is the only int-returning call that takes a single string argument.
            this.remote.transact(20, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setCallback(NeedUpdateInterface needUpdateInterface) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            // Code 25 sends only the callback binder, with no string argument.
            data.writeStrongInterface(needUpdateInterface);
            this.remote.transact(25, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String fetchTicket(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            // Code 3 with three strings in parameter order; as elsewhere, the reply is read only
            // after readException returns normally.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String encodeTicket(String str, String str2, String str3, String str4, String str5) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            data.writeString(str4);
            data.writeString(str5);
            // Code 15. Across this class, codes 1 to 25 are each used by exactly one method, so a
            // new method needs a code that the receiver assigns to it too.
            this.remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
