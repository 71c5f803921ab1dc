/*
 * Binder contract of the remote ticketing service: callers pass mostly string arguments and get
 * strings or ints back, and every method may throw RemoteException. Three methods take callback
 * objects through which the service reports back later: install results, emulated card updates and
 * need-update changes.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteTicketingService extends IInterface {

    void clearSession(String value) throws RemoteException;

    String fetchTicketData(String first, String second, String third, String fourth) throws RemoteException;

    String queryStatus(String first, String second) throws RemoteException;

    String queryStatusWithId(String first, String second, String third) throws RemoteException;

    int checkAvailability(String first, String second) throws RemoteException;

    String submitRequest(String first, String second, String third, String fourth, String fifth) throws RemoteException;

    String getLocalized(int i, String first, String second) throws RemoteException;

    String fetchTariffList(String first, String second, String third, String fourth, String fifth) throws RemoteException;

    String fetchInfoElements(String first, String second, String third, String fourth) throws RemoteException;

    String fetchPurchase(String first, String second, String third, String fourth, String fifth) throws RemoteException;

    void notifyCancel(String value) throws RemoteException;

    /**
     * cb has the type that InstallationCallbackAdapter calls with notifyInstallSucceeded or
     * notifyInstallFinished.
     */
    void registerCallback(String name, String first, String second, RemoteInstallCallbackAidl cb) throws RemoteException;

    String fetchConfig(String first, String second, String third) throws RemoteException;

    int countItems(String typeTag, String scopeRef) throws RemoteException;

    /**
     * Arguments are positional, three ints followed by eight strings, so both sides of the Binder
     * must keep this exact order.
     */
    String executeTransaction(int first, int second, int third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh) throws RemoteException;

    void subscribeEvents(String value, EmulatedCardUpdateInterfaceAidl cb) throws RemoteException;

    String fetchServiceInfo(String first, String second, String third) throws RemoteException;

    String fetchUserInfo(String first, String second) throws RemoteException;

    String fetchReceipt(String first, String second, String third) throws RemoteException;

    int readCounter(String first, String second) throws RemoteException;

    String fetchLoadedTariffs(String first, String rawExtra, String rawExtra2) throws RemoteException;

    void sendUpdate(String first, String second, String third) throws RemoteException;

    /**
     * The listener may be a NeedUpdateInterfaceStub subclass; NeedUpdateInterfaceStub.asInterface
     * turns a received Binder back into a listener, and the proxy delivers each change one-way.
     */
    void registerNeedUpdateListener(NeedUpdateInterface listener) throws RemoteException;

    int validateTicket(String first, String second, String third, String fourth, String fifth) throws RemoteException;
}
