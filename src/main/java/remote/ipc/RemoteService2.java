/*
 * Declares the calls a Binder service answers, each able to throw RemoteException as any Binder
 * call can. RemoteServiceConstants implements the receiving side: it unpacks each incoming Parcel
 * and calls these methods, so a concrete subclass supplies the behaviour. Results come back as a
 * String, an int or nothing, and three methods take callback interfaces that arrive as Binder
 * objects.
 */
package remote.ipc;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService2 extends IInterface {

    /**
     * The request carries the accountId string before the int emulatedCardId, though here the int
     * comes first; onTransact swaps them when calling.
     */
    String readTicketField(int emulatedCardId,
                           String accountId,
                           String fieldPath) throws RemoteException;

    String fetchTicket(String accountId,
                       String appId,
                       String ticketId) throws RemoteException;

    /**
     * Returns nothing; the callback arrives as a Binder and is wrapped by
     * RemoteInstallCallbackStub.asInterface before this is called.
     */
    void requestTicket(String accountId,
                       String appId,
                       String ticketId,
                       RemoteInstallCallbackAidl callback) throws RemoteException;

    String queryStatus(String accountId,
                       String ticketId) throws RemoteException;

    int getTicketState(String appId,
                       String ticketId) throws RemoteException;

    int getVersion(String appId,
                   String ticketId) throws RemoteException;

    String loadTicketData(String accountId,
                          String appId,
                          String fileNamePath) throws RemoteException;

    /**
     * The request order differs from this one: accountId, appId, bankRef, bankSig, then the int
     * emulatedCardId, then bankPay. onTransact moves the int into third place.
     */
    int updateTicket(String accountId,
                     String appId,
                     int emulatedCardId,
                     String bankRef,
                     String bankSig,
                     String bankPay) throws RemoteException;

    String signTicket(String appId,
                      String userId,
                      String templateId,
                      String fieldPath) throws RemoteException;

    String verifyTicket(String appId,
                        String userId,
                        String fieldPath) throws RemoteException;

    String readConfig(String appId,
                      String userId,
                      String fieldPath) throws RemoteException;

    String writeConfig(String appId,
                       String userId,
                       String fieldPath) throws RemoteException;

    /**
     * Eleven arguments, read from the request in this same order: three ints, then eight strings.
     */
    String buildPayload(int emulatedCardId,
                        int version,
                        int type,
                        String appId,
                        String userId,
                        String ticketId,
                        String templateId,
                        String fieldPath,
                        String data,
                        String signature,
                        String extra) throws RemoteException;

    String encodeTicket(String appId,
                        String userId,
                        String templateId,
                        String ticketId,
                        String fieldPath) throws RemoteException;

    String decodeTicket(String appId,
                        String userId,
                        String ticketId,
                        String blob,
                        String fieldPath) throws RemoteException;

    String sealTicket(String appId,
                      String userId,
                      String ticketId,
                      String appHash,
                      String fieldPath) throws RemoteException;

    /**
     * Its transaction replies with only the no-exception marker.
     */
    void cancelTicket(String appId,
                      String userId,
                      String ticketId) throws RemoteException;

    String lookupTicket(String appId,
                        String userId) throws RemoteException;

    int checkCapability(String appId) throws RemoteException;

    String validateSession(String appId,
                           String userId,
                           String appHash,
                           String userHash) throws RemoteException;

    void closeSession(String sessionId) throws RemoteException;

    int countTickets(String accountId,
                     String appId) throws RemoteException;

    /**
     * The listener arrives as a Binder and is wrapped with EmulatedCardUpdateStub.asInterface
     * before this call.
     */
    void registerListener(String ticketId, EmulatedCardUpdateInterfaceAidl listener) throws RemoteException;

    void unregisterListener(String ticketId) throws RemoteException;

    /**
     * The callback is unwrapped with NeedUpdateInterfaceStub.asInterface; it is the only argument
     * of its transaction, with no leading string.
     */
    void setCallback(NeedUpdateInterface callback) throws RemoteException;
}
