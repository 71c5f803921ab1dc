/*
 * Receives a connected flag, a message and an error. When the flag is true, it starts a card read
 * through RceApi.readCard with the SDK's gateway context, the stored scope, a host and the
 * NfcWriteHandler callback. When the flag is false it does nothing. The kind value decides which
 * host types the stored activity and dialogHost are cast to, and every call returns Unit.
 */
package app.ticketing2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum;
import app.rce.gateway.GatewayContext;
import app.rce.gateway.RceApi;
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface;
import app.ticketing.result.ActivityStatusHandler;
import app.ticketing.result.ContextStatusHandler;
import app.ticketing.result.NfcWriteHandler;

/* Once the connection is reported, launches the write coroutine; if launching fails, reports NO_WRITING. */
public final class TicketActionHandler implements Function3 {
    public final Activity activity;
    public final NfcUserInterface dialogHost;
    public final CoroutineScope scope;
    public final Function4 callback;
    /**
     * Selects the branch in invoke: 0, or anything else.
     */
    public final int kind;
    /**
     * Supplies the gateway context on each connected call, so TicketingSdkInitializer.initialize
     * must have run before then.
     */
    public final TicketingSdk manager;

    public TicketActionHandler(TicketingSdk ticketingSdk, CoroutineScope scope, Activity activity, NfcUserInterface dialogHost, Function4 callback, int kind) {
        this.kind = kind;
        this.manager = ticketingSdk;
        this.scope = scope;
        this.activity = activity;
        this.dialogHost = dialogHost;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object connectedValue, Object messageValue, Object errorValue) {
        // Kind 0 casts dialogHost to ActivityStatusHandler; any other kind casts activity to ComponentActivity
        // and dialogHost to ContextStatusHandler, so construction must match the kind.
        int kindValue = kind;
        Unit unit = Unit.INSTANCE;
        Function4 callback = this.callback;
        NfcUserInterface dialogHost = this.dialogHost;
        CoroutineScope scope = this.scope;
        TicketingSdk manager = this.manager;
        switch (kindValue) {
            case 0:
                Activity activity = this.activity;
                ActivityStatusHandler viewModel = (ActivityStatusHandler) dialogHost;
                NfcWriteHandler nfcWriteHandler = (NfcWriteHandler) callback;
                // Unboxing throws if connectedValue is null or is not a Boolean, and the casts
                // just above fail the same way if the callback or host has the wrong type.
                boolean isConnectedToSam = ((Boolean) connectedValue).booleanValue();
                String message = (String) messageValue;
                ErrorResponseType errorResponse = (ErrorResponseType) errorValue;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                // When not connected, nothing is launched and the callback is never invoked, so
                // the caller gets no NO_WRITING report either.
                if (isConnectedToSam) {
                    // This is fetched outside the try, so an unset context throws
                    // UninitializedPropertyAccessException to the caller instead of becoming a
                    // NO_WRITING report.
                    GatewayContext rceInstance = manager.getRceInstance();
                    int i = RceApi.initMarker;
                    try {
                        // Only a failure to launch the coroutine (on the IO dispatcher) is caught
                        // here; errors inside the coroutine are handled by the coroutine itself.
                        RceApi.readCard(activity, rceInstance, scope, viewModel, nfcWriteHandler);
                    } catch (Exception e) {
                        byte[][] byteArrays = ByteArrayHolder.byteArrays;
                        ErrorResponseType error = new ErrorResponseType();
                        error.setException(new Exception("Unable to execute the function"));
                        // Calls the callback with false, no message, the new error and NO_WRITING.
                        nfcWriteHandler.invoke(Boolean.FALSE, null, error, NfcWritingTypeEnum.NO_WRITING);
                    }
                }
                return unit;
            default:
                Activity activity2 = this.activity;
                // Throws ClassCastException here if the activity is not a ComponentActivity, even
                // before the connected flag is read.
                ComponentActivity hostActivity = (ComponentActivity) activity2;
                ContextStatusHandler handler = (ContextStatusHandler) dialogHost;
                NfcWriteHandler nfcWriteHandler2 = (NfcWriteHandler) callback;
                boolean isConnectedToSam2 = ((Boolean) connectedValue).booleanValue();
                String message2 = (String) messageValue;
                ErrorResponseType errorResponse2 = (ErrorResponseType) errorValue;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer2 = TicketingSdk.companion;
                // The same rules as kind 0 apply: false does nothing, and the context fetch below
                // sits outside the try.
                if (isConnectedToSam2) {
                    GatewayContext rceInstance2 = manager.getRceInstance();
                    int i2 = RceApi.initMarker;
                    try {
                        // Same launch as the other branch, but with the activity-cast host.
                        RceApi.readCard(hostActivity, rceInstance2, scope, handler, nfcWriteHandler2);
                    } catch (Exception e2) {
                        byte[][] byteArrays2 = ByteArrayHolder.byteArrays;
                        ErrorResponseType error2 = new ErrorResponseType();
                        error2.setException(new Exception("Unable to execute the function"));
                        nfcWriteHandler2.invoke(Boolean.FALSE, null, error2, NfcWritingTypeEnum.NO_WRITING);
                    }
                }
                return unit;
        }
    }
}
