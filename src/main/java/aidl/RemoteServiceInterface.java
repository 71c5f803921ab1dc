/*
 * Every method can throw RemoteException when the binder call itself fails, for example when the
 * service process has died. A failure raised inside the service also comes back as an exception
 * through the proxy's readException.
 */
package aidl;

import android.os.IInterface;
import android.os.RemoteException;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

/**
 * Binder contract of the wallet application's remote service, interface version 4. Arguments and
 * answers travel as JSON strings (credentials, user data, the SDK's returned-data types) or ints.
 */
public interface RemoteServiceInterface extends IInterface {
    /**
     * Parameter order is part of the wire format: the proxy writes exactly this order and the stub
     * reads it back. Swapping two String parameters compiles yet delivers each value into the
     * other's slot.
     */
    String checkCoupon(String couponValue, String serviceId, String language, String callerCredentials) throws RemoteException;

    int checkEligibility(String language, String callerCredentials) throws RemoteException;

    int checkForFrontApplicationUpdate(String applicationVersion, String serviceId, String language, String callerCredentials) throws RemoteException;

    int checkForWalletApplicationUpdate(String serviceId, String language, String callerCredentials) throws RemoteException;

    /**
     * Calls that take a listener return void. The listener travels as a binder, so the service can
     * call into it after the call returns, and a null listener is sent as a null binder.
     */
    void checkIfWalletNeedUpdate(NeedUpdateInterface listener) throws RemoteException;

    String connectRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException;

    String createRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException;

    /**
     * deleteService and invalidateService take no credentials, unlike most calls that act on a
     * service.
     */
    int deleteService(String language, String serviceId) throws RemoteException;

    String getApplicationInformation(String language, String serviceId) throws RemoteException;

    String getInUseTariffInfo(String language, String serviceId, String callerCredentials) throws RemoteException;

    String getLoadedTariffList(String serviceId, String language, String callerCredentials) throws RemoteException;

    String getPurchaseHistory(String serviceId, String language, String callerCredentials) throws RemoteException;

    /**
     * The proxy writes this leading int with writeInt, so the stub must read an int first and the
     * Strings after it.
     */
    String getServicesList(int fromContactless, String language, String callerCredentials) throws RemoteException;

    String getTariffList(String language, String serviceId, String callerCredentials) throws RemoteException;

    int getUserConnectionStatusOnEmulatedCard(String language) throws RemoteException;

    String getUserData(String sessionId, String language) throws RemoteException;

    void installService(String language, String serviceId, String callerCredentials, RemoteInstallCallbackAidl callback) throws RemoteException;

    int invalidateService(String language, String serviceId) throws RemoteException;

    String loadTariff(String transactionId, String serviceId, String language, String callerCredentials) throws RemoteException;

    void onApplicationStarted(String callerCredentials) throws RemoteException;

    void registerBroadcastReceiverCheckApplicationInstalled(String sessionId, EmulatedCardUpdateInterfaceAidl listener) throws RemoteException;

    /**
     * Places an int, categoryNumber, third in the parcel, between Strings.
     */
    int selectTariff(String language, String serviceId, int categoryNumber, String callerCredentials, String articleCode, String couponValue) throws RemoteException;

    String serviceContextInformation(String language, String serviceId, String callerCredentials) throws RemoteException;

    void storeUserData(String sessionId, String userJson, String language) throws RemoteException;

    void unRegisterBroadcastReceiverCheckApplicationInstalled(String sessionId) throws RemoteException;

    String updateRemoteUser(String language, String accountId, String remoteUserInfo, String serviceId, String callerCredentials) throws RemoteException;

    /**
     * Eleven values: three ints first, then eight Strings, with callerCredentials last;
     * selectTariff and installService place the credentials earlier.
     */
    String updateStatusOrder(int emvStatusCode, int contactlessStatusCode, int orderCode, String pspParam, String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId, String language, String callerCredentials) throws RemoteException;
}
