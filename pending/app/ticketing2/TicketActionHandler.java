package app.ticketing2;

import Gf.L_2;

import kotlin.Unit;

import android.app.Activity;

import b2.v_2;

import errors.ErrorResponse;
import app.rce.gateway.GatewayContext;
import app.rce.gateway.RceApi;
import listeners.ActivityCallback;
import nfc.NfcWriteErrorReason;
import app.rce.callbacks.ActivityGatewayCoroutine;
import app.rce.callbacks.GatewayStartCoroutine;
import app.ticketing.result.ActivityStatusHandler;
import app.ticketing.result.ContextStatusHandler;
import app.ticketing.result.NfcWriteHandler;

/* Once the connection is reported, launches the write coroutine; if launching fails, reports NO_WRITING. */
public final class TicketActionHandler implements ge.o_2 {
    /**
     * Holds both variants' dependencies; kind decides which concrete types dialogHost, callback
     * and activity are cast to inside b.
     */
    public final Activity activity;
    public final ActivityCallback dialogHost;
    public final j2.a_2 scope;
    public final ge.p_2 callback;
    public final int kind;
    public final TicketingSdk manager;

    public TicketActionHandler(TicketingSdk ticketingSdk, j2.a_2 scope, Activity activity, ActivityCallback dialogHost, ge.p_2 callback, int kind) {
        this.kind = kind;
        this.manager = ticketingSdk;
        this.scope = scope;
        this.activity = activity;
        this.dialogHost = dialogHost;
        this.callback = callback;
    }

    @Override
    public final Object b(Object connectedValue, Object messageValue, Object errorValue) {
        // Kind 0 casts dialogHost to ActivityStatusHandler; any other kind casts activity to v_2
        // and dialogHost to ContextStatusHandler, so construction must match the kind.
        int kindValue = kind;
        Unit unit = Unit.INSTANCE;
        ge.p_2 callback = this.callback;
        ActivityCallback dialogHost = this.dialogHost;
        j2.a_2 scope = this.scope;
        TicketingSdk manager = this.manager;
        switch (kindValue) {
            case 0:
                Activity activity = this.activity;
                ActivityStatusHandler viewModel = (ActivityStatusHandler) dialogHost;
                NfcWriteHandler nfcWriteHandler = (NfcWriteHandler) callback;
                boolean isConnectedToSam = ((Boolean) connectedValue).booleanValue();
                String message = (String) messageValue;
                ErrorResponse errorResponse = (ErrorResponse) errorValue;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                // When not connected, nothing happens: the message and error arguments are ignored
                // and no callback is invoked.
                if (isConnectedToSam) {
                    // Throws if the SDK has not been initialized, before the try, so that failure
                    // is not reported as NO_WRITING.
                    GatewayContext rceInstance = manager.getRceInstance();
                    int i = RceApi.initMarker;
                    try {
                        Nf.d_2 dispatcher = L_2.a;
                        // Only a failure to launch the coroutine is caught here; errors inside the
                        // coroutine are handled by the coroutine itself.
                        g6.a_2.P(scope, Nf.c_2.Y, null, new ActivityGatewayCoroutine(activity, rceInstance, viewModel, null, nfcWriteHandler), 2);
                    } catch (Exception e) {
                        byte[][] byteArrays = constants.ByteArrayHolder.byteArrays;
                        // Reports failure through the same handler the coroutine would use, so
                        // callers see one path for write outcomes.
                        nfcWriteHandler.c(Boolean.FALSE, null, new ErrorResponse(null, null, null, new Exception("Unable to execute the function"), 7, null), NfcWriteErrorReason.NO_WRITING);
                    }
                }
                return unit;
            default:
                Activity activity2 = this.activity;
                v_2 hostActivity = (v_2) activity2;
                ContextStatusHandler handler = (ContextStatusHandler) dialogHost;
                NfcWriteHandler nfcWriteHandler2 = (NfcWriteHandler) callback;
                boolean isConnectedToSam2 = ((Boolean) connectedValue).booleanValue();
                String message2 = (String) messageValue;
                ErrorResponse errorResponse2 = (ErrorResponse) errorValue;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer2 = TicketingSdk.companion;
                if (isConnectedToSam2) {
                    GatewayContext rceInstance2 = manager.getRceInstance();
                    int i2 = RceApi.initMarker;
                    try {
                        Nf.d_2 dispatcher2 = L_2.a;
                        // Same launch as the other branch, but with the activity-cast host and
                        // GatewayStartCoroutine.
                        g6.a_2.P(scope, Nf.c_2.Y, null, new GatewayStartCoroutine(hostActivity, rceInstance2, handler, null, nfcWriteHandler2), 2);
                    } catch (Exception e2) {
                        byte[][] byteArrays2 = constants.ByteArrayHolder.byteArrays;
                        nfcWriteHandler2.c(Boolean.FALSE, null, new ErrorResponse(null, null, null, new Exception("Unable to execute the function"), 7, null), NfcWriteErrorReason.NO_WRITING);
                    }
                }
                return unit;
        }
    }
}
