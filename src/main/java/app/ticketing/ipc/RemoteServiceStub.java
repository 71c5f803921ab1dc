/*
 * Receives incoming Binder transactions for the remote ticketing service and turns each one into a
 * call on the abstract RemoteServiceInterface methods, which a subclass implements. For a known
 * code, onTransact reads the arguments from the request parcel in a fixed order and invokes the
 * method. It then writes a no-exception header, followed by any result, into the reply. The
 * descriptor ties both sides together: the constructor registers it for in-process lookups, and
 * each call's interface token is checked against it.
 */
package app.ticketing.ipc;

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

public abstract class RemoteServiceStub extends Binder implements RemoteServiceInterface {
    /**
     * Callers must write this exact descriptor as their interface token, so any change here has to
     * be made on the calling side too.
     */
    private static final String DESCRIPTOR = "eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2";
    public static final int DEFAULT_CODE = 0;

    public RemoteServiceStub() {
        // Attaching the interface lets queryLocalInterface on this binder return the object
        // itself, so a caller in the same process can skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 16777215 are the range IBinder reserves for user-defined calls. Only
        // those have their token checked, and a mismatched token makes enforceInterface throw.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }

        // INTERFACE_TRANSACTION lies outside that range, so it is answered with the descriptor
        // without a token check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }

        switch (code) {
            // Parcel reads are sequential, so each case must read its arguments in exactly the
            // order the caller wrote them; one swapped read shifts every later value.
            case 1: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                int result = checkAvailability(arg0, arg1);
                // The no-exception header goes before the result so the calling side can check for
                // an exception before it reads the value.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 2: {
                String arg0 = data.readString();
                // This case reads string, int, string but passes the int first, so the wire order
                // differs from the method's parameter order.
                final int arg1;
                arg1 = data.readInt();

                String arg2 = data.readString();
                String result = getLocalizedText(arg1, arg0, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 3: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String result = fetchTicketStatus(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 4: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                // The callback arrives as a strong binder, and asInterface wraps it so the
                // implementation can call back into the caller's process.
                RemoteInstallCallbackAidl arg3 = RemoteInstallCallbackStub.asInterface(data.readStrongBinder());
                registerCallback(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                return true;
            }
            case 5: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String result = fetchReceipt(arg0, arg1);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 6: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                int result = validateCode(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 7: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                int result = countItems(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 8: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String result = decodeResponse(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 9: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String arg4 = data.readString();
                int result = verifyTicket(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 10: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String result = createOrder(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 11: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String result = lookupProduct(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 12: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String result = formatAmount(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 13: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String result = readConfig(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            // Three ints precede the eight strings, and the reads mirror the parameter list of
            // submitPaymentRequest.
            case 14: {
                final int arg0;
                arg0 = data.readInt();
                final int arg1;
                arg1 = data.readInt();
                final int arg2;
                arg2 = data.readInt();
                String arg3 = data.readString();
                String arg4 = data.readString();
                String arg5 = data.readString();
                String arg6 = data.readString();
                String arg7 = data.readString();
                String arg8 = data.readString();
                String arg9 = data.readString();
                String arg10 = data.readString();
                String result = submitPaymentRequest(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 15: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String arg4 = data.readString();
                String result = signRequest(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 16: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String arg4 = data.readString();
                String result = prepareTransaction(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 17: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String arg4 = data.readString();
                String result = generateToken(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 18: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                // Void methods still write the no-exception header, so the caller learns whether
                // the call completed.
                updateOrder(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            }
            case 19: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String result = fetchTariffs(arg0, arg1);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 20: {
                String arg0 = data.readString();
                int result = getTicketCount(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 21: {
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                String result = resolveTariffInfo(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 22: {
                String arg0 = data.readString();
                cancelOrder(arg0);
                reply.writeNoException();
                return true;
            }
            case 23: {
                String arg0 = data.readString();
                EmulatedCardUpdateInterfaceAidl arg1 = EmulatedCardUpdateStub.asInterface(data.readStrongBinder());
                bindListener(arg0, arg1);
                reply.writeNoException();
                return true;
            }
            case 24: {
                String arg0 = data.readString();
                cancelSession(arg0);
                reply.writeNoException();
                return true;
            }
            case 25: {
                // Here the callback binder is the only argument, with no string before it, unlike
                // the other callback cases.
                NeedUpdateInterface arg0 = NeedUpdateInterfaceStub.asInterface(data.readStrongBinder());
                setStatusCallback(arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled above go to Binder's own onTransact, which handles the codes the
        // framework defines and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
    }
}
