/*
 * Declares the 25 calls the remote ticketing service answers across processes; each may throw
 * RemoteException when the Binder call fails. RemoteServiceStub maps transaction codes 1 to 25
 * onto these methods in the order they are declared here. A change to any signature must therefore
 * be matched in that mapping and on the calling side.
 */
package app.ticketing.ipc;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the remote ticketing service.
 */
public interface RemoteServiceInterface extends IInterface {

    int checkAvailability(String p0, String p1) throws RemoteException;

    /**
     * The stub reads a string, then this int, then a second string, and passes the int first, so
     * on the wire p1 comes before p0.
     */
    String getLocalizedText(final int p0, String p1, String p2) throws RemoteException;

    String fetchTicketStatus(String p0, String p1, String p2) throws RemoteException;

    /**
     * registerCallback, bindListener and setStatusCallback receive their callback objects as
     * binders, which the stub wraps with the matching asInterface before calling.
     */
    void registerCallback(String p0, String p1, String p2, RemoteInstallCallbackAidl p3) throws RemoteException;

    String fetchReceipt(String p0, String p1) throws RemoteException;

    int validateCode(String p0, String p1) throws RemoteException;

    int countItems(String p0, String p1) throws RemoteException;

    String decodeResponse(String p0, String p1, String p2) throws RemoteException;

    int verifyTicket(String p0, String p1, String p2, String p3, String p4) throws RemoteException;

    String createOrder(String p0, String p1, String p2, String p3) throws RemoteException;

    String lookupProduct(String p0, String p1, String p2) throws RemoteException;

    String formatAmount(String p0, String p1, String p2) throws RemoteException;

    String readConfig(String p0, String p1, String p2) throws RemoteException;

    /**
     * Arrives as three ints followed by eight strings, read in parameter order.
     */
    String submitPaymentRequest(final int p0, final int p1, final int p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) throws RemoteException;

    String signRequest(String p0, String p1, String p2, String p3, String p4) throws RemoteException;

    String prepareTransaction(String p0, String p1, String p2, String p3, String p4) throws RemoteException;

    String generateToken(String p0, String p1, String p2, String p3, String p4) throws RemoteException;

    /**
     * Void calls send back only the no-exception header, which still tells the caller whether the
     * call completed.
     */
    void updateOrder(String p0, String p1, String p2) throws RemoteException;

    String fetchTariffs(String p0, String p1) throws RemoteException;

    int getTicketCount(String p0) throws RemoteException;

    String resolveTariffInfo(String p0, String p1, String p2, String p3) throws RemoteException;

    void cancelOrder(String p0) throws RemoteException;

    void bindListener(String p0, EmulatedCardUpdateInterfaceAidl p1) throws RemoteException;

    void cancelSession(String p0) throws RemoteException;

    void setStatusCallback(NeedUpdateInterface p0) throws RemoteException;
}
