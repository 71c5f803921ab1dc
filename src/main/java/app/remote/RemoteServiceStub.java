/*
 * Receives incoming Binder calls for the ticketing interface and turns each one into a call on an
 * abstract implementation. onTransact checks the interface token and picks a case by transaction
 * code. It reads the arguments from the data parcel in the same order RemoteServiceProxy writes
 * them, calls the matching method, then writes a no-exception marker and any result. Concrete
 * services subclass this and supply the RemoteTicketingService methods. The transaction codes and
 * the descriptor are shared with the proxy, so both sides must change together. Callback arguments
 * arrive as strong binders and are wrapped by their own stubs' asInterface before being passed on.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteServiceStub: a stub class for implementing the RemoteTicketingService interface.
 */
public abstract class RemoteServiceStub extends Binder implements RemoteTicketingService {

    /**
     * Zero lies below the range of call codes that onTransact checks, and no case matches it, so
     * it never selects a method here.
     */
    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }

    /**
     * Codes 1 to 24 are the identifiers each proxy method passes to transact. A case here answers
     * only the code with the same number, so renumbering one side alone sends the arguments to the
     * wrong method.
     */
    public static final int CHECK_AVAILABILITY = 1;
    public static final int GET_LOCALIZED = 2;
    public static final int QUERY_STATUS_WITH_ID = 3;
    public static final int REGISTER_CALLBACK = 4;
    public static final int FETCH_USER_INFO = 5;
    public static final int READ_COUNTER = 6;
    public static final int COUNT_ITEMS = 7;
    public static final int FETCH_SERVICE_INFO = 8;
    public static final int VALIDATE_TICKET = 9;
    public static final int FETCH_TICKET_DATA = 10;
    public static final int FETCH_LOADED_TARIFFS = 11;
    public static final int FETCH_RECEIPT = 12;
    public static final int FETCH_CONFIG = 13;
    public static final int EXECUTE_TRANSACTION = 14;
    public static final int SUBMIT_REQUEST = 15;
    public static final int FETCH_TARIFFS = 16;
    public static final int FETCH_PURCHASE = 17;
    public static final int SEND_UPDATE = 18;
    public static final int QUERY_STATUS = 19;
    public static final int FETCH_INFO_ELEMENTS = 20;
    public static final int NOTIFY_CANCEL = 21;
    public static final int SUBSCRIBE_EVENTS = 22;
    public static final int CLEAR_SESSION = 23;
    public static final int REGISTER_NEED_UPDATE_LISTENER = 24;
    /**
     * Must match, character for character, the token the proxy writes with writeInterfaceToken,
     * because enforceInterface compares the incoming token against it.
     */
    private static final String DESCRIPTOR = "eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL";

    /**
     * Default constructor for the RemoteServiceStub class.
     */
    public RemoteServiceStub() {
        // Registering this object under the descriptor lets queryLocalInterface with the same
        // descriptor return this object within the same process, so callers there can skip
        // parceling.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        // The stub is itself the Binder, so it returns itself with no wrapping.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the call range 1 through 16777215 carry the interface token, so the
        // descriptor query below is not checked. enforceInterface also consumes the token; without
        // it, the first readString in each case would read the token instead of the first
        // argument. A token that differs from DESCRIPTOR makes it throw SecurityException before
        // any argument is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }

        // Locals live in the switch's single scope and are reused across cases, so a name often
        // does not describe the value it holds in a given case. Each case assigns a local before
        // reading it.
        String requestId;
        switch (code) {
            // This code asks for the interface descriptor. The reply carries only the string,
            // without the no-exception marker that the other cases write.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            case CHECK_AVAILABILITY:
                // Arguments are read in the order the proxy wrote them. Parcels hold no field
                // names, so reading out of order would pair each value with the wrong parameter.
                requestId = data.readString();
                String serviceParam = data.readString();
                int availability = this.checkAvailability(requestId, serviceParam);
                // The marker must come before the result, because the proxy calls readException
                // before it reads the int or string that follows. If the implementation throws,
                // neither write happens.
                reply.writeNoException();
                reply.writeInt(availability);
                return true;
            case GET_LOCALIZED:
                requestId = data.readString();
                // The locale arrives second on the wire, after the requester, but is passed first
                // to match the getLocalized signature.
                int state = data.readInt();
                String keyName = data.readString();
                String localized = this.getLocalized(state, requestId, keyName);
                reply.writeNoException();
                reply.writeString(localized);
                return true;
            case QUERY_STATUS_WITH_ID:
                requestId = data.readString();
                serviceParam = data.readString();
                String clientKey = data.readString();
                String status = this.queryStatusWithId(requestId, serviceParam, clientKey);
                reply.writeNoException();
                reply.writeString(status);
                return true;
            case REGISTER_CALLBACK:
                requestId = data.readString();
                serviceParam = data.readString();
                String recipientId = data.readString();
                // The callback travels as a strong binder and is turned back into an interface
                // object before the implementation receives it.
                RemoteInstallCallbackAidl callback = RemoteInstallCallbackStub.asInterface(data.readStrongBinder());
                this.registerCallback(requestId, serviceParam, recipientId, callback);
                reply.writeNoException();
                return true;
            case FETCH_USER_INFO:
                requestId = data.readString();
                serviceParam = data.readString();
                String response = this.fetchUserInfo(requestId, serviceParam);
                reply.writeNoException();
                reply.writeString(response);
                return true;
            case READ_COUNTER:
                requestId = data.readString();
                serviceParam = data.readString();
                int counter = this.readCounter(requestId, serviceParam);
                reply.writeNoException();
                reply.writeInt(counter);
                return true;
            case COUNT_ITEMS:
                requestId = data.readString();
                serviceParam = data.readString();
                int count = this.countItems(requestId, serviceParam);
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            case FETCH_SERVICE_INFO:
                requestId = data.readString();
                serviceParam = data.readString();
                String serviceClientKey = data.readString();
                String serviceInfo = this.fetchServiceInfo(requestId, serviceParam, serviceClientKey);
                reply.writeNoException();
                reply.writeString(serviceInfo);
                return true;
            case VALIDATE_TICKET:
                requestId = data.readString();
                serviceParam = data.readString();
                String transactionSessionId = data.readString();
                String appKey = data.readString();
                String ticketRequest = data.readString();
                int validation = this.validateTicket(requestId, serviceParam, transactionSessionId, appKey, ticketRequest);
                reply.writeNoException();
                reply.writeInt(validation);
                return true;
            case FETCH_TICKET_DATA:
                requestId = data.readString();
                serviceParam = data.readString();
                String present = data.readString();
                String ticketId = data.readString();
                String ticketData = this.fetchTicketData(requestId, serviceParam, present, ticketId);
                reply.writeNoException();
                reply.writeString(ticketData);
                return true;
            case FETCH_LOADED_TARIFFS:
                requestId = data.readString();
                // Here the second string is the service ID and serviceParam takes the third, the
                // app key, so the call still passes all three in wire order.
                String serviceId = data.readString();
                serviceParam = data.readString();
                response = this.fetchLoadedTariffs(requestId, serviceId, serviceParam);
                reply.writeNoException();
                reply.writeString(response);
                return true;
            case FETCH_RECEIPT:
                requestId = data.readString();
                serviceParam = data.readString();
                recipientId = data.readString();
                String educationType = this.fetchReceipt(requestId, serviceParam, recipientId);
                reply.writeNoException();
                reply.writeString(educationType);
                return true;
            case FETCH_CONFIG:
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                // appKey holds the returned configuration string here, not an app key.
                appKey = this.fetchConfig(requestId, serviceParam, transactionSessionId);
                reply.writeNoException();
                reply.writeString(appKey);
                return true;
            case EXECUTE_TRANSACTION:
                // The three ints come first and the eight strings follow, as the proxy writes
                // them: service, action and appKey, then requester through transactId.
                int i = data.readInt();
                int slotId = data.readInt();
                int quantity = data.readInt();
                String activationParams = data.readString();
                String carrierId = data.readString();
                String optionalData = data.readString();
                String extraData = data.readString();
                String mosDnaData = data.readString();
                String additionalParams = data.readString();
                String metaData = data.readString();
                String instructions = data.readString();
                String transactionResult = this.executeTransaction(i, slotId, quantity, activationParams, carrierId, optionalData, extraData, mosDnaData, additionalParams, metaData, instructions);
                reply.writeNoException();
                reply.writeString(transactionResult);
                return true;
            case SUBMIT_REQUEST:
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                appKey = data.readString();
                ticketRequest = data.readString();
                String result = this.submitRequest(requestId, serviceParam, transactionSessionId, appKey, ticketRequest);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case FETCH_TARIFFS:
                // By position these are serverUrl, appKey, accountId, requester and clientKey, the
                // order fetchTariffList takes and the proxy writes, whatever the local names
                // suggest.
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                appKey = data.readString();
                ticketRequest = data.readString();
                response = this.fetchTariffList(requestId, serviceParam, transactionSessionId, appKey, ticketRequest);
                reply.writeNoException();
                reply.writeString(response);
                return true;
            case FETCH_PURCHASE:
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                appKey = data.readString();
                ticketRequest = data.readString();
                String purchase = this.fetchPurchase(requestId, serviceParam, transactionSessionId, appKey, ticketRequest);
                reply.writeNoException();
                reply.writeString(purchase);
                return true;
            case SEND_UPDATE:
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                // Void methods write only the no-exception marker, which the proxy still reads to
                // surface any remote failure.
                this.sendUpdate(requestId, serviceParam, transactionSessionId);
                reply.writeNoException();
                return true;
            case QUERY_STATUS:
                requestId = data.readString();
                serviceParam = data.readString();
                String collisionMessage = this.queryStatus(requestId, serviceParam);
                reply.writeNoException();
                reply.writeString(collisionMessage);
                return true;
            case FETCH_INFO_ELEMENTS:
                requestId = data.readString();
                serviceParam = data.readString();
                transactionSessionId = data.readString();
                appKey = data.readString();
                // ticketRequest is reused to hold the returned string.
                ticketRequest = this.fetchInfoElements(requestId, serviceParam, transactionSessionId, appKey);
                reply.writeNoException();
                reply.writeString(ticketRequest);
                return true;
            case NOTIFY_CANCEL:
                requestId = data.readString();
                this.notifyCancel(requestId);
                reply.writeNoException();
                return true;
            case SUBSCRIBE_EVENTS:
                requestId = data.readString();
                EmulatedCardUpdateInterfaceAidl updateCallback = EmulatedCardUpdateStub.asInterface(data.readStrongBinder());
                this.subscribeEvents(requestId, updateCallback);
                reply.writeNoException();
                return true;
            case CLEAR_SESSION:
                requestId = data.readString();
                this.clearSession(requestId);
                reply.writeNoException();
                return true;
            case REGISTER_NEED_UPDATE_LISTENER:
                // This is the only case with no string arguments: after the token, the parcel
                // holds just the listener binder.
                NeedUpdateInterface listener = NeedUpdateInterfaceStub.asInterface(data.readStrongBinder());
                this.registerNeedUpdateListener(listener);
                reply.writeNoException();
                return true;
            default:
                // Codes with no case here go to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
