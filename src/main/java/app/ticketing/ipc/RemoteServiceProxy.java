/*
 * Client-side Binder proxy that turns each RemoteServiceInterface call into a synchronous
 * transaction on the wrapped IBinder. Every method follows the same steps: obtain a request and a
 * reply Parcel, write the interface descriptor token, and write the arguments in a fixed order. It
 * then calls transact with a method-specific code, lets readException rethrow any failure reported
 * by the remote side, reads an optional int or String result, and recycles both parcels in
 * finally. The transaction codes 1 to 25 are each used by exactly one method here. The only state
 * is the IBinder given to the constructor, shared by all calls.
 */
package app.ticketing.ipc;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.RemoteInstallCallbackAidl;
import app.remote.NeedUpdateInterface;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteServiceInterface {
    /**
     * Binder of the remote service that every transact goes through. The receiving side reads
     * arguments in the order they are written, so the write order in each method is the wire
     * contract, and reordering or inserting a write shifts every value read after it.
     */
    public final IBinder remote;

    /**
     * The binder is not checked here; a null binder only fails later, with a NullPointerException
     * at the first transact.
     */
    public RemoteServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // Hands back the wrapped binder, so framework code that needs an IBinder, for example to
        // write this interface into another Parcel, gets the remote object itself.
        return this.remote;
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String lookupProduct(String isoCode, String providerId, String productId) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            // The descriptor token lets the receiving stub check that the request is meant for its
            // interface before it reads any argument; every method writes this same token first.
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(productId);
            // Code 11 selects the remote method, and each code must match the one the stub
            // dispatches on. Flag 0 makes the call two-way and blocking, so it returns only after
            // the remote side has filled p_out, and a dead remote process surfaces as a
            // RemoteException.
            this.remote.transact(11, p_in, p_out, 0);
            // If the reply starts with an exception marker, readException throws it here and no
            // result is read; on success it moves past the marker so the next read gets the
            // returned value.
            p_out.readException();
            // The result can be null when the remote side wrote a null string.
            String r = p_out.readString();
            return r;
        } finally {
            // Both parcels are returned to the pool in finally, so they are released even when
            // transact or readException throws; neither may be touched after recycle.
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String createOrder(String isoCode, String providerId, String productId, String payload) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(productId);
            p_in.writeString(payload);
            // Same request layout as lookupProduct with payload appended, sent under code 10.
            this.remote.transact(10, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String submitPaymentRequest(int lineNumber, int providerId, int amount, String phoneNumber, String message, String paymentStatus, String transactionId, String transactionStatus, String transactionDate, String proof, String code) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            // Three ints followed by eight strings; the stub must read them in exactly this
            // sequence, so adding a parameter means changing both sides together.
            p_in.writeInt(lineNumber);
            p_in.writeInt(providerId);
            p_in.writeInt(amount);
            p_in.writeString(phoneNumber);
            p_in.writeString(message);
            p_in.writeString(paymentStatus);
            p_in.writeString(transactionId);
            p_in.writeString(transactionStatus);
            p_in.writeString(transactionDate);
            p_in.writeString(proof);
            p_in.writeString(code);
            // Code 14, with a String reply.
            this.remote.transact(14, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final int countItems(String userPhone, String profileCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(userPhone);
            p_in.writeString(profileCode);
            // Code 7; the reply holds an int rather than a String, read with readInt after the
            // exception check.
            this.remote.transact(7, p_in, p_out, 0);
            p_out.readException();
            int r = p_out.readInt();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final int getTicketCount(String orderCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(orderCode);
            // Code 20, one string in and an int out.
            this.remote.transact(20, p_in, p_out, 0);
            p_out.readException();
            int r = p_out.readInt();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String getLocalizedText(int providerId, String isoCode, String message) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            // On the wire isoCode comes before providerId, which is the reverse of the parameter
            // order; the stub reads by position, so swapping these two writes would make it read a
            // string where it expects an int and the other way round.
            p_in.writeString(isoCode);
            p_in.writeInt(providerId);
            p_in.writeString(message);
            // Code 2.
            this.remote.transact(2, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String signRequest(String isoCode, String providerId, String message, String metadata, String input) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(message);
            p_in.writeString(metadata);
            p_in.writeString(input);
            // Code 15, with the five strings in parameter order.
            this.remote.transact(15, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void setStatusCallback(NeedUpdateInterface callback) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            // writeStrongInterface writes the callback's binder, or a null binder when callback is
            // null, so the remote side can call back into this process. The reply carries no
            // value, only the exception check.
            p_in.writeStrongInterface(callback);
            // Code 25.
            this.remote.transact(25, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void registerCallback(String deviceId, String orderCode, String userPhone, RemoteInstallCallbackAidl callback) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(deviceId);
            p_in.writeString(orderCode);
            p_in.writeString(userPhone);
            // The callback binder follows the three strings, so the stub must read the strings
            // first and the binder last.
            p_in.writeStrongInterface(callback);
            // Code 4, with no return value.
            this.remote.transact(4, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void bindListener(String id, EmulatedCardUpdateInterfaceAidl cardUpdateInterfaceAidl) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(id);
            // The listener is written as a binder after its id, in that order.
            p_in.writeStrongInterface(cardUpdateInterfaceAidl);
            // Code 23.
            this.remote.transact(23, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String prepareTransaction(String isoCode, String providerId, String deviceId, String userPhone, String orderCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(deviceId);
            p_in.writeString(userPhone);
            p_in.writeString(orderCode);
            // Code 16, with five strings in parameter order and a String reply.
            this.remote.transact(16, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void cancelOrder(String orderCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(orderCode);
            // Code 22; the method is void, so the reply is only checked for an exception.
            this.remote.transact(22, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final int verifyTicket(String isoCode, String providerId, String lineNumber, String termId, String messageMetadata) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            // lineNumber travels as a String here, unlike submitPaymentRequest, where the
            // parameter of that name is an int.
            p_in.writeString(lineNumber);
            p_in.writeString(termId);
            p_in.writeString(messageMetadata);
            // Code 9, with an int result read via readInt.
            this.remote.transact(9, p_in, p_out, 0);
            p_out.readException();
            int r = p_out.readInt();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String resolveTariffInfo(String isoCode, String providerId, String amount, String message) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            // amount is passed as a String, not as a number.
            p_in.writeString(amount);
            p_in.writeString(message);
            // Code 21.
            this.remote.transact(21, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String formatAmount(String isoCode, String message, String amount) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(message);
            p_in.writeString(amount);
            // Code 12.
            this.remote.transact(12, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String readConfig(String isoCode, String key, String providerId) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            // key sits between isoCode and providerId on the wire.
            p_in.writeString(key);
            p_in.writeString(providerId);
            // Code 13.
            this.remote.transact(13, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String fetchTicketStatus(String orderCode, String userPhone, String profileCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(orderCode);
            p_in.writeString(userPhone);
            p_in.writeString(profileCode);
            // Code 3.
            this.remote.transact(3, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String decodeResponse(String isoCode, String orderCode, String responseData) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(orderCode);
            p_in.writeString(responseData);
            // Code 8.
            this.remote.transact(8, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final int checkAvailability(String providerId, String lineNumber) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(providerId);
            p_in.writeString(lineNumber);
            // Code 1, with an int result.
            this.remote.transact(1, p_in, p_out, 0);
            p_out.readException();
            int r = p_out.readInt();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final int validateCode(String orderCode, String userPhone) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(orderCode);
            p_in.writeString(userPhone);
            // Code 6, with an int result.
            this.remote.transact(6, p_in, p_out, 0);
            p_out.readException();
            int r = p_out.readInt();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String generateToken(String isoCode, String providerId, String deviceId, String userPhone, String termId) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(deviceId);
            p_in.writeString(userPhone);
            p_in.writeString(termId);
            // Code 17.
            this.remote.transact(17, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void updateOrder(String isoCode, String providerId, String deviceId) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(isoCode);
            p_in.writeString(providerId);
            p_in.writeString(deviceId);
            // Code 18; void, so only the exception check follows.
            this.remote.transact(18, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String fetchTariffs(String providerId, String userPhone) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(providerId);
            p_in.writeString(userPhone);
            // Code 19.
            this.remote.transact(19, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final String fetchReceipt(String userPhone, String profileCode) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(userPhone);
            p_in.writeString(profileCode);
            // Code 5.
            this.remote.transact(5, p_in, p_out, 0);
            p_out.readException();
            String r = p_out.readString();
            return r;
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }

    @Override // app.ticketing.ipc.RemoteServiceInterface
    public final void cancelSession(String token) throws RemoteException {
        Parcel p_in = Parcel.obtain();
        Parcel p_out = Parcel.obtain();
        try {
            p_in.writeInterfaceToken("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
            p_in.writeString(token);
            // Code 24; void, only the exception check follows.
            this.remote.transact(24, p_in, p_out, 0);
            p_out.readException();
        } finally {
            p_out.recycle();
            p_in.recycle();
        }
    }
}
