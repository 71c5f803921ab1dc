/*
 * Binder stub for the remote service. A transaction from another process arrives at onTransact,
 * which checks the descriptor, reads the arguments in the proxy's order, calls one abstract method
 * and writes the reply. In the same process, callers holding RemoteServiceInterface reach the same
 * abstract methods through the one-line overrides. A subclass supplies the abstract methods;
 * callback binders are wrapped by their stubs before they reach it.
 */
package binder;

import aidl.RemoteServiceInterface;
import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.EmulatedCardUpdateStub;
import app.remote.NeedUpdateInterface;
import app.remote.NeedUpdateInterfaceStub;
import app.remote.RemoteInstallCallbackAidl;
import app.remote.RemoteInstallCallbackStub;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import static aidl.RemoteServiceConstants.*;

/**
 * Service side of the version-4 binder contract (aidl.RemoteServiceConstants' codes, read in the
 * order aidl.RemoteServiceProxy writes), dispatched to the service's own method names.
 */
public abstract class RemoteServiceConstants extends Binder implements RemoteServiceInterface {

    /**
     * Registers this object under DESCRIPTOR, so that queryLocalInterface with that descriptor
     * returns it and asInterface works in this process.
     */
    public RemoteServiceConstants() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null; otherwise it gives the object attached to the binder under
     * DESCRIPTOR, or null if none was attached.
     */
    public static RemoteServiceInterface asInterface(IBinder binder) {
        return binder == null ? null : (RemoteServiceInterface) binder.queryLocalInterface(DESCRIPTOR);
    }

    /**
     * The stub is its own binder.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The implementation's entry points. Each transaction and each interface method ends in
     * exactly one of them. Several have names other than the interface method they serve, e.g.
     * checkEligibility calls authenticate and deleteService calls setServiceId.
     */
    public abstract String getCouponList(String couponValue, String serviceId, String language, String callerCredentials);
    public abstract int authenticate(String language, String callerCredentials);
    public abstract int checkForFrontAppUpdates(String applicationVersion, String serviceId, String language, String callerCredentials);
    public abstract int checkForWalletAppUpdates(String serviceId, String language, String callerCredentials);
    public abstract void requestWalletNeedUpdate(NeedUpdateInterface listener);
    public abstract String connectRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials);
    public abstract String createRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials);
    public abstract int setServiceId(String language, String serviceId);
    public abstract String getApplicationInformation(String language, String serviceId);
    public abstract String getInUseTariffInfo(String language, String serviceId, String callerCredentials);
    public abstract String getLoadedTariffList(String serviceId, String language, String callerCredentials);
    public abstract String getPurchasedHistory(String serviceId, String language, String callerCredentials);
    public abstract String getServiceList(int fromContactless, String language, String callerCredentials);
    public abstract String getTariffList(String language, String serviceId, String callerCredentials);
    public abstract int getHolderCardStatus(String language);
    public abstract String getEncodedUserToJsonDataFor(String sessionId, String language);
    public abstract void installService(String language, String serviceId, String callerCredentials, RemoteInstallCallbackAidl callback);
    public abstract int checkService(String language, String serviceId);
    public abstract String loadTariff(String transactionId, String serviceId, String language, String callerCredentials);
    public abstract void onApplicationStarted(String callerCredentials);
    public abstract void registerClientToNotify(String sessionId, EmulatedCardUpdateInterfaceAidl listener);
    public abstract int purchaseTariff(String language, String serviceId, int categoryNumber, String callerCredentials, String articleCode, String couponValue);
    public abstract String getServiceContextInformation(String language, String serviceId, String callerCredentials);
    public abstract void storeUserDataFor(String sessionId, String userJson, String language);
    public abstract void unregisterClientToNotify(String sessionId);
    public abstract String updateRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials);
    public abstract String updateStatusOrder(int emvStatusCode, int contactlessStatusCode, int orderCode, String pspParam, String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId, String language, String callerCredentials);

    /**
     * Interface methods under other names; each forwards its arguments unchanged, in the same
     * order, to the matching abstract method.
     */
    @Override public String checkCoupon(String a, String b, String c, String d) { return getCouponList(a, b, c, d); }
    @Override public int checkEligibility(String a, String b) { return authenticate(a, b); }
    @Override public int checkForFrontApplicationUpdate(String a, String b, String c, String d) { return checkForFrontAppUpdates(a, b, c, d); }
    @Override public int checkForWalletApplicationUpdate(String a, String b, String c) { return checkForWalletAppUpdates(a, b, c); }
    @Override public void checkIfWalletNeedUpdate(NeedUpdateInterface l) { requestWalletNeedUpdate(l); }
    @Override public int deleteService(String a, String b) { return setServiceId(a, b); }
    @Override public String getPurchaseHistory(String a, String b, String c) { return getPurchasedHistory(a, b, c); }
    @Override public String getServicesList(int i, String a, String b) { return getServiceList(i, a, b); }
    @Override public int getUserConnectionStatusOnEmulatedCard(String a) { return getHolderCardStatus(a); }
    @Override public String getUserData(String a, String b) { return getEncodedUserToJsonDataFor(a, b); }
    @Override public int invalidateService(String a, String b) { return checkService(a, b); }
    @Override public void registerBroadcastReceiverCheckApplicationInstalled(String a, EmulatedCardUpdateInterfaceAidl l) { registerClientToNotify(a, l); }
    @Override public int selectTariff(String a, String b, int i, String c, String d, String e) { return purchaseTariff(a, b, i, c, d, e); }
    @Override public String serviceContextInformation(String a, String b, String c) { return getServiceContextInformation(a, b, c); }
    @Override public void storeUserData(String a, String b, String c) { storeUserDataFor(a, b, c); }
    @Override public void unRegisterBroadcastReceiverCheckApplicationInstalled(String a) { unregisterClientToNotify(a); }

    /**
     * Handles transactions from other processes; returning true tells Binder that the code was
     * handled and the reply is filled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the descriptor query without reading any data.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside the range from checkCoupon to updateStatusOrder go to Binder's own
        // handling before enforceInterface, so system codes keep their default behaviour.
        if (code < TRANSACTION_checkCoupon || code > TRANSACTION_updateStatusOrder) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller's parcel was not written for DESCRIPTOR, before
        // any argument is read.
        data.enforceInterface(DESCRIPTOR);
        // Holds an autoboxed int or a String, or stays null for methods that return nothing.
        Object result = null;
        // Each case reads its arguments with readString and readInt in exactly the order the proxy
        // wrote them. Parcel reads are positional, so a swapped pair would hand one argument's
        // value to another.
        switch (code) {
            case TRANSACTION_checkCoupon: result = getCouponList(data.readString(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_checkEligibility: result = authenticate(data.readString(), data.readString()); break;
            case TRANSACTION_checkForFrontApplicationUpdate: result = checkForFrontAppUpdates(data.readString(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_checkForWalletApplicationUpdate: result = checkForWalletAppUpdates(data.readString(), data.readString(), data.readString()); break;
            // Callback binders are read with readStrongBinder and wrapped by their stub before the
            // method sees them.
            case TRANSACTION_checkIfWalletNeedUpdate: requestWalletNeedUpdate(NeedUpdateInterfaceStub.asInterface(data.readStrongBinder())); break;
            // The three remote-user calls read the same five strings: language, account id, user
            // info, service id, credentials.
            case TRANSACTION_connectRemoteUser: result = connectRemoteUser(data.readString(), data.readString(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_createRemoteUser: result = createRemoteUser(data.readString(), data.readString(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_deleteService: result = setServiceId(data.readString(), data.readString()); break;
            case TRANSACTION_getApplicationInformation: result = getApplicationInformation(data.readString(), data.readString()); break;
            case TRANSACTION_getInUseTariffInfo: result = getInUseTariffInfo(data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_getLoadedTariffList: result = getLoadedTariffList(data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_getPurchaseHistory: result = getPurchasedHistory(data.readString(), data.readString(), data.readString()); break;
            // Here the int comes first (fromContactless), then language and credentials.
            case TRANSACTION_getServicesList: result = getServiceList(data.readInt(), data.readString(), data.readString()); break;
            case TRANSACTION_getTariffList: result = getTariffList(data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_getUserConnectionStatusOnEmulatedCard: result = getHolderCardStatus(data.readString()); break;
            case TRANSACTION_getUserData: result = getEncodedUserToJsonDataFor(data.readString(), data.readString()); break;
            case TRANSACTION_installService: installService(data.readString(), data.readString(), data.readString(), RemoteInstallCallbackStub.asInterface(data.readStrongBinder())); break;
            case TRANSACTION_invalidateService: result = checkService(data.readString(), data.readString()); break;
            // loadTariff starts with the transaction id, while most calls start with language.
            case TRANSACTION_loadTariff: result = loadTariff(data.readString(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_onApplicationStarted: onApplicationStarted(data.readString()); break;
            case TRANSACTION_registerBroadcastReceiverCheckApplicationInstalled: registerClientToNotify(data.readString(), EmulatedCardUpdateStub.asInterface(data.readStrongBinder())); break;
            // Mixed order: two strings, the category number, then three strings.
            case TRANSACTION_selectTariff: result = purchaseTariff(data.readString(), data.readString(), data.readInt(), data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_serviceContextInformation: result = getServiceContextInformation(data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_storeUserData: storeUserDataFor(data.readString(), data.readString(), data.readString()); break;
            case TRANSACTION_unRegisterBroadcastReceiverCheckApplicationInstalled: unregisterClientToNotify(data.readString()); break;
            case TRANSACTION_updateRemoteUser: result = updateRemoteUser(data.readString(), data.readString(), data.readString(), data.readString(), data.readString()); break;
            // updateStatusOrder, the top of the range, is taken by default: three ints, then eight
            // strings.
            default: result = updateStatusOrder(data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString()); break;
        }
        // The no-exception header comes first; the proxy reads it before any result.
        reply.writeNoException();
        // An int result, e.g. checkEligibility returning 0, is written as a plain int after the
        // header.
        if (result instanceof Integer) {
            reply.writeInt((Integer) result);
        } else if (result != null || !(code == TRANSACTION_checkIfWalletNeedUpdate || code == TRANSACTION_installService || code == TRANSACTION_onApplicationStarted
                || code == TRANSACTION_registerBroadcastReceiverCheckApplicationInstalled || code == TRANSACTION_storeUserData || code == TRANSACTION_unRegisterBroadcastReceiverCheckApplicationInstalled)) {
            // Reached by every String method, null results included. The six void codes listed in
            // the condition skip it, since their result stays null.
            reply.writeString((String) result);
        }
        return true;
    }
}
