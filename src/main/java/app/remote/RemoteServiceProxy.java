package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteServiceProxy: a proxy class for accessing the RemoteTicketingService interface.
 */
public final class RemoteServiceProxy implements RemoteTicketingService {
    /**
     * The binder every transaction goes to. It is public and final, so asBinder() always returns
     * this same object.
     */
    public final IBinder remote;

    /**
     * Constructor for the RemoteServiceProxy class.
     *
     * @param remote The IBinder instance to be used for remote communication.
     */
    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the underlying IBinder instance.
     *
     * @return The IBinder instance.
     */
    @Override
    public final IBinder asBinder() {
        // Lets callers pass this proxy back across a binder boundary. The receiving side can then
        // match it by its interface descriptor.
        return remote;
    }

    /**
     * Checks the availability of a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @return An integer representing the availability status of the service.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final int checkAvailability(String requester, String serviceId)
            throws RemoteException {
        // Both parcels come from the platform pool. They must be recycled exactly once, which the
        // finally block does on both the success and the failure path.
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            // The token must equal DESCRIPTOR in RemoteServiceStub. The stub calls
            // enforceInterface for every code from 1 to 16777215 and rejects a call whose token
            // does not match.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            // The write order here is the wire format. The stub reads the values back in the same
            // order with no field names, so reordering either side silently swaps the arguments.
            send.writeString(requester);
            send.writeString(serviceId);
            // Flags 0 makes a synchronous two-way call. The thread blocks until the service has
            // filled the reply.
            remote.transact(RemoteServiceStub.CHECK_AVAILABILITY, send, reply, 0);
            // This must come before reading the result. It rethrows an exception the service
            // recorded, so no int is read from a reply that only holds error data.
            reply.readException();
            result = reply.readInt();
        } finally {
            // The reply is recycled first, then the request. Neither parcel is used after the try
            // block, so the int result is copied out before recycling.
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Retrieves localized information from a remote service.
     *
     * @param locale    The locale to use for the localization.
     * @param requester The requester string.
     * @param keyName   The key name for the localized information.
     * @return A string containing the localized information.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String getLocalized(int locale, String requester, String keyName) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            // The token must match the stub's DESCRIPTOR, or enforceInterface rejects the call.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            // The requester is written before the locale even though locale is the first
            // parameter. The stub reads a string, then an int, then a string, so this order must
            // be kept.
            send.writeString(requester);
            send.writeInt(locale);
            send.writeString(keyName);
            // This is a blocking call on code 2. A RemoteException here skips the reads, and the
            // finally block still recycles both parcels.
            remote.transact(RemoteServiceStub.GET_LOCALIZED, send, reply, 0);
            reply.readException();
            // This may be null if the service wrote a null string.
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * Queries the status of a remote service with a specific ID.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param clientKey The client key string.
     * @return A string containing the status information.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String queryStatusWithId(String requester, String serviceId, String clientKey)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(clientKey);
            // This is a blocking call on code 3. The three strings are read back by the stub in
            // the order written.
            remote.transact(RemoteServiceStub.QUERY_STATUS_WITH_ID, send, reply, 0);
            reply.readException();
            // The string is read before the finally block runs, so it is taken out of the reply
            // before the reply is recycled.
            return reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * Registers a callback for a remote service with the given serviceID.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param callera   The callera string.
     * @param callback  A RemoteInstallCallbackAidl instance to be used as a callback by the service.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final void registerCallback(String requester, String serviceId, String callera,
            RemoteInstallCallbackAidl callback) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(callera);
            // This sends the callback's binder, not a copy of the object. The service calls back
            // into this process through it. The stub turns it back into an interface with
            // RemoteInstallCallbackStub.asInterface.
            send.writeStrongInterface(callback);
            remote.transact(RemoteServiceStub.REGISTER_CALLBACK, send, reply, 0);
            // There is no return value. This call only surfaces an exception from the service.
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }

    }

    /**
     * Fetches user information from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @return A string containing the user information.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchUserInfo(String requester, String serviceId)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            // This is a blocking call on code 5, with the two strings in the order the stub reads
            // them.
            remote.transact(RemoteServiceStub.FETCH_USER_INFO, send, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Reads a counter value from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @return An integer representing the counter value.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final int readCounter(String requester, String serviceId)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            // This is a blocking call on code 6. The reply holds an exception header followed by
            // one int.
            remote.transact(RemoteServiceStub.READ_COUNTER, send, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Counts the number of items from a remote service matching the given serviceId.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @return An integer representing the number of items.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final int countItems(String requester, String serviceId)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            // This is a blocking call on code 7. The reply holds an exception header followed by
            // one int.
            remote.transact(RemoteServiceStub.COUNT_ITEMS, send, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Fetches service information from a remote service matching the given serviceId.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param clientKey The client key string.
     * @return A string containing the service information.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchServiceInfo(String requester, String serviceId, String clientKey)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(clientKey);
            // This is a blocking call on code 8, with the three strings in the order the stub
            // reads them.
            remote.transact(RemoteServiceStub.FETCH_SERVICE_INFO, send, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * Validates a ticket with a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param ticketId  The ticket ID string.
     * @param appKey    The app key string.
     * @param ticketReq The ticket request string.
     * @return An integer representing the validation status of the ticket.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final int validateTicket(String requester, String serviceId, String ticketId, String appKey,
            String ticketReq) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            // The ticketId goes third and the appKey fourth. The stub passes them on in this same
            // position order.
            send.writeString(ticketId);
            send.writeString(appKey);
            send.writeString(ticketReq);
            // This is a blocking call on code 9. The int result is read only after the exception
            // check.
            remote.transact(RemoteServiceStub.VALIDATE_TICKET, send, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Fetches ticket data from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param appKey    The app key string.
     * @param ticketId  The ticket ID string.
     * @return A string containing the ticket data.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchTicketData(String requester, String serviceId, String appKey, String ticketId)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            // The appKey goes before the ticketId here, unlike in validateTicket. The stub reads
            // the third and fourth strings in this order.
            send.writeString(appKey);
            send.writeString(ticketId);
            remote.transact(RemoteServiceStub.FETCH_TICKET_DATA, send, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Fetches loaded tariffs from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param appKey    The app key string.
     * @return A string containing the loaded tariffs.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchLoadedTariffs(String requester, String serviceId, String appKey)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(appKey);
            // This is a blocking call on code 11, with three strings in the order the stub reads
            // them.
            remote.transact(RemoteServiceStub.FETCH_LOADED_TARIFFS, send, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * Fetches a receipt from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param appKey    The app key string.
     * @return A string containing the receipt data.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchReceipt(String requester, String serviceId, String appKey)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(appKey);
            // This is a blocking call on code 12.
            remote.transact(RemoteServiceStub.FETCH_RECEIPT, send, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Fetches a configuration from a remote service.
     *
     * @param requester The requester string.
     * @param serviceId The service ID string.
     * @param clientKey The client key string.
     * @return A string containing the configuration data.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchConfig(String requester, String serviceId, String clientKey)
            throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(clientKey);
            // This is a blocking call on code 13.
            remote.transact(RemoteServiceStub.FETCH_CONFIG, send, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * Executes a transaction on a remote service.
     *
     * @param service    An integer representing the service code.
     * @param action     An integer representing the action code.
     * @param appKey     An integer representing the app key.
     * @param requester  The requester string.
     * @param serviceId  The service ID string.
     * @param server     The server string.
     * @param clientKey  The client key string.
     * @param accountId  The account ID string.
     * @param param10    The param10 string.
     * @param param11    The param11 string.
     * @param transactId The transaction ID string.
     * @return A string containing the transaction result.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String executeTransaction(int service, int action, int appKey, String requester,
            String serviceId, String server, String clientKey, String accountId, String param10,
            String param11, String transactId) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            // The three ints go first, then the eight strings. The stub reads exactly three ints
            // and then eight strings, so adding or moving a field shifts every value after it.
            send.writeInt(service);
            send.writeInt(action);
            send.writeInt(appKey);
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(server);
            send.writeString(clientKey);
            send.writeString(accountId);
            send.writeString(param10);
            send.writeString(param11);
            send.writeString(transactId);
            // This is a blocking call on code 14.
            remote.transact(RemoteServiceStub.EXECUTE_TRANSACTION, send, reply, 0);
            reply.readException();
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * Submits a request to a remote service.
     *
     * @param requester    The requester string.
     * @param serviceId    The service ID string.
     * @param serverUrl    The server string.
     * @param clientKey    The client key string.
     * @param content      The content string.
     * @return A string containing the result of the request.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String submitRequest(String requester, String serviceId, String serverUrl, String clientKey, String content) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(requester);
            send.writeString(serviceId);
            send.writeString(serverUrl);
            send.writeString(clientKey);
            send.writeString(content);
            // This is a blocking call on code 15, with five strings in the order the stub reads
            // them.
            remote.transact(RemoteServiceStub.SUBMIT_REQUEST, send, reply, 0);
            reply.readException();
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * Fetches tariff list from a remote server.
     *
     * @param serverUrl The string representing the server.
     * @param appKey    The app key string.
     * @param accountId The account ID string.
     * @param requester The requester string.
     * @param clientKey The client key string.
     * @return A string containing the fetched tariff list.
     * @throws RemoteException if there is an issue with communication with the remote service.
     */
    @Override
    public final String fetchTariffList(String serverUrl, String appKey, String accountId, String requester, String clientKey) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            // The token must match the stub's DESCRIPTOR.
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            // The serverUrl is written first and the requester fourth, in the parameter order of
            // this method. The stub forwards the five strings in that same order.
            send.writeString(serverUrl);
            send.writeString(appKey);
            send.writeString(accountId);
            send.writeString(requester);
            send.writeString(clientKey);
            // This uses code 16, which is FETCH_TARIFFS, not FETCH_LOADED_TARIFFS.
            remote.transact(RemoteServiceStub.FETCH_TARIFFS, send, reply, 0);
            reply.readException();
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * This registers a card-update callback for a client key. The callback's binder is sent so the
     * service can call back into this process.
     */
    @Override
    public final void subscribeEvents(String clientKey, EmulatedCardUpdateInterfaceAidl cb) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(clientKey);
            // The stub rebuilds this binder with EmulatedCardUpdateStub.asInterface.
            send.writeStrongInterface(cb);
            remote.transact(RemoteServiceStub.SUBSCRIBE_EVENTS, send, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * This sends one string on code 21 and expects no value back, only a possible exception.
     */
    @Override
    public final void notifyCancel(String clientKey) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(clientKey);
            remote.transact(RemoteServiceStub.NOTIFY_CANCEL, send, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * This sends two strings on code 19 and returns the string the service wrote.
     */
    @Override
    public final String queryStatus(String clientKey, String uiState) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(clientKey);
            send.writeString(uiState);
            remote.transact(RemoteServiceStub.QUERY_STATUS, send, reply, 0);
            reply.readException();
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * The four strings go out on code 20 in argument order, and the stub forwards them in the same
     * order.
     */
    @Override
    public final String fetchInfoElements(String param1, String param2, String param3, String param4) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String jsonData;
        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(param1);
            send.writeString(param2);
            send.writeString(param3);
            send.writeString(param4);
            remote.transact(RemoteServiceStub.FETCH_INFO_ELEMENTS, send, reply, 0);
            reply.readException();
            jsonData = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return jsonData;
    }

    /**
     * This sends only the listener's binder. It is the one call whose request carries no string
     * before the interface.
     */
    @Override
    public final void registerNeedUpdateListener(NeedUpdateInterface listener) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeStrongInterface(listener);
            remote.transact(RemoteServiceStub.REGISTER_NEED_UPDATE_LISTENER, send, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * This sends three strings on code 18 and returns nothing but a possible exception.
     */
    @Override
    public final void sendUpdate(String param1, String param2, String param3) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(param1);
            send.writeString(param2);
            send.writeString(param3);
            remote.transact(RemoteServiceStub.SEND_UPDATE, send, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }

    /**
     * The five strings go out on code 17 in argument order.
     */
    @Override
    public final String fetchPurchase(String param1, String param2, String param3, String param4, String param5) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(param1);
            send.writeString(param2);
            send.writeString(param3);
            send.writeString(param4);
            send.writeString(param5);
            remote.transact(RemoteServiceStub.FETCH_PURCHASE, send, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            send.recycle();
        }

        return result;
    }

    /**
     * This sends one string on code 23 and returns nothing but a possible exception.
     */
    @Override
    public final void clearSession(String param1) throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            send.writeInterfaceToken("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
            send.writeString(param1);
            remote.transact(RemoteServiceStub.CLEAR_SESSION, send, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            send.recycle();
        }
    }
}
