/*
 * Receives Binder transactions for the RemoteService2 calls and routes each one to the matching
 * abstract method, so a concrete subclass supplies only the behaviour. onTransact checks the
 * caller's interface token for ordinary call codes and answers the descriptor query itself. For
 * each known code it reads arguments from the data Parcel in a fixed order, calls the method, then
 * writes the no-exception marker and any result to the reply. The constructor attaches this object
 * under the descriptor, so lookups in the same process get it directly. Codes without a case fall
 * through to Binder's own handling.
 */
package remote.ipc;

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

/**
 * Abstract: none of the RemoteService2 methods are implemented here, only the decoding and routing
 * of transactions to them.
 */
public abstract class RemoteServiceConstants extends Binder implements RemoteService2 {

    /**
     * Offset added to every transaction code. With 0, the codes run from 1 to 25, starting at
     * IBinder.FIRST_CALL_TRANSACTION (1), so all of them fall in the range where the interface
     * token is enforced. Changing it shifts every code and breaks callers that use the old
     * numbers.
     */
    public static final int CODE_BASE = 0;

    /**
     * Interface token: a caller must write exactly this string with its request or
     * enforceInterface rejects the call. It is also the reply to an interface query.
     */
    private static final String DESCRIPTOR = "eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3";

    /**
     * attachInterface records this object with the descriptor, so queryLocalInterface in the same
     * process returns it and calls skip Parcel marshalling.
     */
    public RemoteServiceConstants() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Codes follow this list's order, not the declaration order in RemoteService2: countTickets,
     * declared last there, is 1 here. A caller must use these same numbers, and reordering or
     * inserting a line renumbers every later code.
     */
    static final int TRANSACTION_countTickets = (CODE_BASE + 1);
    static final int TRANSACTION_readTicketField = (CODE_BASE + 2);
    static final int TRANSACTION_fetchTicket = (CODE_BASE + 3);
    static final int TRANSACTION_requestTicket = (CODE_BASE + 4);
    static final int TRANSACTION_queryStatus = (CODE_BASE + 5);
    static final int TRANSACTION_getTicketState = (CODE_BASE + 6);
    static final int TRANSACTION_getVersion = (CODE_BASE + 7);
    static final int TRANSACTION_loadTicketData = (CODE_BASE + 8);
    static final int TRANSACTION_updateTicket = (CODE_BASE + 9);
    static final int TRANSACTION_signTicket = (CODE_BASE + 10);
    static final int TRANSACTION_verifyTicket = (CODE_BASE + 11);
    static final int TRANSACTION_readConfig = (CODE_BASE + 12);
    static final int TRANSACTION_writeConfig = (CODE_BASE + 13);
    static final int TRANSACTION_buildPayload = (CODE_BASE + 14);
    static final int TRANSACTION_encodeTicket = (CODE_BASE + 15);
    static final int TRANSACTION_decodeTicket = (CODE_BASE + 16);
    static final int TRANSACTION_sealTicket = (CODE_BASE + 17);
    static final int TRANSACTION_cancelTicket = (CODE_BASE + 18);
    static final int TRANSACTION_lookupTicket = (CODE_BASE + 19);
    static final int TRANSACTION_checkCapability = (CODE_BASE + 20);
    static final int TRANSACTION_validateSession = (CODE_BASE + 21);
    static final int TRANSACTION_closeSession = (CODE_BASE + 22);
    static final int TRANSACTION_registerListener = (CODE_BASE + 23);
    static final int TRANSACTION_unregisterListener = (CODE_BASE + 24);
    /**
     * The highest code, 25; each code from 1 to 25 has exactly one case in onTransact.
     */
    static final int TRANSACTION_setCallback = (CODE_BASE + 25);

    /**
     * The service object is itself the Binder, so it is returned unchanged.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returns true for every code it handles; any other code goes to Binder.onTransact along with
     * the flags, which are otherwise unused.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        // The token check applies only to ordinary call codes. It reads the token the caller wrote
        // first and throws SecurityException on a mismatch; it also moves the Parcel past the
        // token, so argument reads start at the right place.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // The interface query code lies outside the call range, so it skips the token check and is
        // answered with the descriptor alone.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        // Each case reads arguments strictly in the order the caller wrote them, since Parcel
        // reads are positional; reading a field out of order or with the wrong type shifts every
        // later value.
        switch (code) {
            case TRANSACTION_countTickets: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                int _result = this.countTickets(_arg0, _arg1);
                // The no-exception marker must come before the result, because the caller reads
                // the exception slot before the value.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            // The request order here is string, int, string, while readTicketField takes the int
            // first, so _arg1 and _arg0 are swapped in the call. For a request written as
            // (accountId, 7, fieldPath), the method gets emulatedCardId 7, then accountId and
            // fieldPath.
            case TRANSACTION_readTicketField: {
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                String _arg2 = data.readString();
                String _result = this.readTicketField(_arg1, _arg0, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_fetchTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = this.fetchTicket(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_requestTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                // The callback arrives as a Binder object and is turned into a
                // RemoteInstallCallbackAidl by the stub's asInterface before use.
                RemoteInstallCallbackAidl _arg3 = RemoteInstallCallbackStub.asInterface(data.readStrongBinder());
                this.requestTicket(_arg0, _arg1, _arg2, _arg3);
                // No result: the reply holds just the no-exception marker.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_queryStatus: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _result = this.queryStatus(_arg0, _arg1);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getTicketState: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                int _result = this.getTicketState(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getVersion: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                int _result = this.getVersion(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_loadTicketData: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = this.loadTicketData(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Arguments are read as four strings, an int, then a string, and reordered for
            // updateTicket: _arg4 becomes emulatedCardId in third place, _arg2 bankRef, _arg3
            // bankSig and _arg5 bankPay. A caller must therefore write the int after bankSig, not
            // in its parameter position.
            case TRANSACTION_updateTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                int _arg4 = data.readInt();
                String _arg5 = data.readString();
                int _result = this.updateTicket(_arg0, _arg1, _arg4, _arg2,
                        _arg3, _arg5);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_signTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _result = this.signTicket(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_verifyTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = this.verifyTicket(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_readConfig: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = this.readConfig(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_writeConfig: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = this.writeConfig(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Eleven values are read as three ints then eight strings, matching buildPayload's
            // parameter order one to one.
            case TRANSACTION_buildPayload: {
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _arg5 = data.readString();
                String _arg6 = data.readString();
                String _arg7 = data.readString();
                String _arg8 = data.readString();
                String _arg9 = data.readString();
                String _arg10 = data.readString();
                String _result = this.buildPayload(_arg0, _arg1, _arg2, _arg3,
                        _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_encodeTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _result = this.encodeTicket(_arg0, _arg1, _arg2, _arg3,
                        _arg4);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_decodeTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _result = this.decodeTicket(_arg0, _arg1, _arg2, _arg3,
                        _arg4);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_sealTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _result = this.sealTicket(_arg0, _arg1, _arg2, _arg3,
                        _arg4);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Void call: after cancelTicket returns, only the no-exception marker is written.
            case TRANSACTION_cancelTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                this.cancelTicket(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_lookupTicket: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _result = this.lookupTicket(_arg0, _arg1);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Single string argument; the int result follows the no-exception marker.
            case TRANSACTION_checkCapability: {
                String _arg0 = data.readString();
                int _result = this.checkCapability(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_validateSession: {
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _result = this.validateSession(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Void call with one string argument; the reply carries no value.
            case TRANSACTION_closeSession: {
                String _arg0 = data.readString();
                this.closeSession(_arg0);
                reply.writeNoException();
                return true;
            }
            // Reads the ticketId string before the listener Binder, which
            // EmulatedCardUpdateStub.asInterface wraps as an EmulatedCardUpdateInterfaceAidl.
            case TRANSACTION_registerListener: {
                String _arg0 = data.readString();
                EmulatedCardUpdateInterfaceAidl _arg1 = EmulatedCardUpdateStub.asInterface(data.readStrongBinder());
                this.registerListener(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterListener: {
                String _arg0 = data.readString();
                this.unregisterListener(_arg0);
                reply.writeNoException();
                return true;
            }
            // The only case whose first read is a Binder rather than a string;
            // NeedUpdateInterfaceStub.asInterface wraps it before setCallback.
            case TRANSACTION_setCallback: {
                NeedUpdateInterface _arg0 = NeedUpdateInterfaceStub.asInterface(data.readStrongBinder());
                this.setCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            // Codes without a case reach here, including codes in the call range above 25, whose
            // token was already enforced.
            default:
                break;
        }
        // Binder.onTransact handles the framework's own codes and returns false for a code it does
        // not recognise.
        return super.onTransact(code, data, reply, flags);
    }

}
