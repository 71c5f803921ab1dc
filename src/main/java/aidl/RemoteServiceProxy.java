/*
 * Client side of the binder, where every call makes the same round trip. It takes a request and a
 * reply Parcel from the platform pool and writes the interface token, then the arguments in
 * parameter order. A synchronous transact with flag 0 blocks the calling thread until the service
 * replies. The proxy then rethrows any exception the service reported, reads the single result,
 * and returns both parcels to the pool in a finally block. The binder is the only state kept
 * between calls. Calling from the main thread stalls it for the whole remote call.
 */
package aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

/**
 * Sends RemoteServiceInterface calls to the wallet's service through its binder.
 */
public final class RemoteServiceProxy implements RemoteServiceInterface {
    /**
     * The service's binder, fixed at construction; every call goes through it. Once the service
     * process has died, calls fail with DeadObjectException, a RemoteException.
     */
    public final IBinder remote;

    /**
     * The binder must come from a service implementing this descriptor; the constructor takes it
     * as given.
     */
    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped binder, which lets this proxy be written into a parcel or compared
        // with another binder.
        return remote;
    }

    @Override
    public String checkCoupon(String couponValue, String serviceId, String language, String callerCredentials) throws RemoteException {
        // Both parcels come from a shared pool and must be recycled exactly once; the finally
        // block below does that even when transact or a read throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Must stay the first write, because the stub reads the token before anything else;
            // arguments written ahead of it would be misread.
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // Four Strings in interface order; a null String is written as a null marker and read
            // back as null.
            data.writeString(couponValue);
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            // Flag 0 makes this a two-way call, so transact returns only after the service has
            // filled reply.
            remote.transact(RemoteServiceConstants.TRANSACTION_checkCoupon, data, reply, 0);
            // Reads the status header the service wrote first. If the service threw, this rethrows
            // it here and the result below is never read.
            reply.readException();
            // The coupon answer, which is null if the service wrote a null String.
            return reply.readString();
        } finally {
            // Reply is recycled before data; the order does not matter, but neither parcel may be
            // touched afterwards.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int checkEligibility(String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_checkEligibility, data, reply, 0);
            reply.readException();
            // readInt must match the service writing an int, because parcel reads are typed and
            // positional.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int checkForFrontApplicationUpdate(String applicationVersion, String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // applicationVersion leads here, ahead of serviceId, which
            // checkForWalletApplicationUpdate writes first.
            data.writeString(applicationVersion);
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            // Four Strings out and an int back; the wallet variant below drops applicationVersion
            // and sends three.
            remote.transact(RemoteServiceConstants.TRANSACTION_checkForFrontApplicationUpdate, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int checkForWalletApplicationUpdate(String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_checkForWalletApplicationUpdate, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void checkIfWalletNeedUpdate(NeedUpdateInterface listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // Only the listener's binder crosses the process boundary, so the service can call
            // back through it; a null listener arrives as a null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(RemoteServiceConstants.TRANSACTION_checkIfWalletNeedUpdate, data, reply, 0);
            // No result is read, but readException still runs, so a failure inside the service
            // reaches the caller even for void calls.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String connectRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // connectRemoteUser, createRemoteUser and updateRemoteUser write the same five Strings
            // in the same order and differ only in transaction code.
            data.writeString(language);
            data.writeString(accountId);
            data.writeString(remoteUserInfo);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // The code alone tells the service which of the three user operations to run, so a
            // wrong constant runs a different operation with valid-looking arguments.
            remote.transact(RemoteServiceConstants.TRANSACTION_connectRemoteUser, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String createRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(accountId);
            data.writeString(remoteUserInfo);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // Uses TRANSACTION_createRemoteUser; everything else matches connectRemoteUser.
            remote.transact(RemoteServiceConstants.TRANSACTION_createRemoteUser, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int deleteService(String language, String serviceId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // Only language and serviceId are sent; no caller credentials travel with this call.
            data.writeString(language);
            data.writeString(serviceId);
            remote.transact(RemoteServiceConstants.TRANSACTION_deleteService, data, reply, 0);
            reply.readException();
            // An int status comes back; its meaning is defined on the service side.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getApplicationInformation(String language, String serviceId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            remote.transact(RemoteServiceConstants.TRANSACTION_getApplicationInformation, data, reply, 0);
            reply.readException();
            // Like deleteService and invalidateService, getApplicationInformation sends no
            // credentials, but it returns a String.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getInUseTariffInfo(String language, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // Blocks until the service has built its answer, so a slow service holds the calling
            // thread that long.
            remote.transact(RemoteServiceConstants.TRANSACTION_getInUseTariffInfo, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getLoadedTariffList(String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // serviceId is written before language here and in getPurchaseHistory, the reverse of
            // getTariffList. Both are Strings, so a swap would go through silently with the values
            // exchanged.
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_getLoadedTariffList, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getPurchaseHistory(String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            // Same argument order as getLoadedTariffList: serviceId, then language, then
            // credentials.
            remote.transact(RemoteServiceConstants.TRANSACTION_getPurchaseHistory, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getServicesList(int fromContactless, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // An int leads this request, so the stub must read the int first and then the two
            // Strings, since parcel reads are positional.
            data.writeInt(fromContactless);
            data.writeString(language);
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_getServicesList, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getTariffList(String language, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // language comes before serviceId here; getLoadedTariffList uses the reverse order.
            remote.transact(RemoteServiceConstants.TRANSACTION_getTariffList, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getUserConnectionStatusOnEmulatedCard(String language) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // The single-argument call: only language is sent, and an int comes back.
            data.writeString(language);
            remote.transact(RemoteServiceConstants.TRANSACTION_getUserConnectionStatusOnEmulatedCard, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getUserData(String sessionId, String language) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // sessionId leads. getUserData, storeUserData and the two broadcast-receiver calls
            // take a session id where most calls take credentials.
            data.writeString(sessionId);
            data.writeString(language);
            remote.transact(RemoteServiceConstants.TRANSACTION_getUserData, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void installService(String language, String serviceId, String callerCredentials, RemoteInstallCallbackAidl callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // The callback travels last, as a binder; no result is read from the reply, which
            // carries only the exception status.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(RemoteServiceConstants.TRANSACTION_installService, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int invalidateService(String language, String serviceId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            remote.transact(RemoteServiceConstants.TRANSACTION_invalidateService, data, reply, 0);
            reply.readException();
            // Same two arguments as deleteService but a different code, so the constants must not
            // be confused; both return an int.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String loadTariff(String transactionId, String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // transactionId leads, then serviceId before language, as in getLoadedTariffList.
            data.writeString(transactionId);
            data.writeString(serviceId);
            data.writeString(language);
            data.writeString(callerCredentials);
            // Like every call here, this throws DeadObjectException, a RemoteException, if the
            // service process has gone away.
            remote.transact(RemoteServiceConstants.TRANSACTION_loadTariff, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onApplicationStarted(String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // Only the credentials are sent, and the call still waits for the service's reply
            // before returning.
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_onApplicationStarted, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerBroadcastReceiverCheckApplicationInstalled(String sessionId, EmulatedCardUpdateInterfaceAidl listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(sessionId);
            // Sent together with sessionId; the unregister call below carries only a session id
            // and no listener.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(RemoteServiceConstants.TRANSACTION_registerBroadcastReceiverCheckApplicationInstalled, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int selectTariff(String language, String serviceId, int categoryNumber, String callerCredentials, String articleCode, String couponValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            // categoryNumber goes third, written as an int between Strings; its position is fixed
            // by the interface's parameter order.
            data.writeInt(categoryNumber);
            data.writeString(callerCredentials);
            // articleCode and couponValue follow the credentials, unlike checkCoupon, where
            // couponValue comes first.
            data.writeString(articleCode);
            data.writeString(couponValue);
            remote.transact(RemoteServiceConstants.TRANSACTION_selectTariff, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String serviceContextInformation(String language, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Same three Strings in the same order as getTariffList and getInUseTariffInfo.
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_serviceContextInformation, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void storeUserData(String sessionId, String userJson, String language) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(sessionId);
            // userJson travels as a single String between the session id and the language.
            data.writeString(userJson);
            data.writeString(language);
            remote.transact(RemoteServiceConstants.TRANSACTION_storeUserData, data, reply, 0);
            // No value is read back; the call only reports whether the service raised an
            // exception.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unRegisterBroadcastReceiverCheckApplicationInstalled(String sessionId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // Only the session id is sent; no listener binder goes with it.
            data.writeString(sessionId);
            remote.transact(RemoteServiceConstants.TRANSACTION_unRegisterBroadcastReceiverCheckApplicationInstalled, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String updateRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            data.writeString(language);
            data.writeString(accountId);
            data.writeString(remoteUserInfo);
            data.writeString(serviceId);
            data.writeString(callerCredentials);
            // Same five Strings as connectRemoteUser; only the transaction code differs.
            remote.transact(RemoteServiceConstants.TRANSACTION_updateRemoteUser, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String updateStatusOrder(int emvStatusCode, int contactlessStatusCode, int orderCode, String pspParam, String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId, String language, String callerCredentials) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceConstants.DESCRIPTOR);
            // The three status and order codes go first as ints, in this order. The stub reads
            // them back by position, so swapping two of them would pass without error.
            data.writeInt(emvStatusCode);
            data.writeInt(contactlessStatusCode);
            data.writeInt(orderCode);
            // Eight Strings follow, ending with serviceId, language and callerCredentials.
            data.writeString(pspParam);
            data.writeString(transactionId);
            data.writeString(reason);
            data.writeString(authorizationNumber);
            data.writeString(couponValue);
            data.writeString(serviceId);
            data.writeString(language);
            // callerCredentials is the last write, so the stub reads it last.
            data.writeString(callerCredentials);
            remote.transact(RemoteServiceConstants.TRANSACTION_updateStatusOrder, data, reply, 0);
            reply.readException();
            // A String answer comes back, read only after readException found no failure on the
            // service side.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
