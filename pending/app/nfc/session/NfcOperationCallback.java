/*
 * Receives the outcome of sending NFC commands for a remote-loading read and turns it into a
 * Result for the caller's callback. On failure it records a failure in the shared holder, resets
 * the NFC adapter manager if one exists, and passes the holder's value to the callback. On
 * received responses it converts the list to an APDU array and launches background work on the
 * request's scope. That work carries the responses, a pending result preset to a failure, and a
 * ResponseHandler built from the same callback, activity and holder. If preparing or launching
 * throws, the callback gets an NfcException instead.
 */
package app.nfc.session;

import coroutines.CoroutineDispatchers;
import core.Result;
import core.Unit;
import nfcadapter.NfcAdapterManager;
import logging.Logger;
import failures.Errors;
import nfcerrors.NfcWriteErrorReason;
import holders.ByteArrayHolder;
import commands.CommandCallback;
import callbacks.ActivityCallback;
import functions.ActionInvoker;
import handlers.ResponseHandler;
import support.ResultHolder2;
import app.sidesheet.JsonCredentialsParser;
import com.google.android.gms.internal.measurement.Z1_2;
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException;
import android.app.Activity;
import app.reader.model.OperationMediaType;
import apdu.ApduResponse;
import java.util.ArrayList;

public final class NfcOperationCallback implements CommandCallback {
    final /* synthetic */ ActionInvoker<? super Result<? extends Object>, Unit> $callback;
    final /* synthetic */ ActivityCallback $tag;
    final /* synthetic */ Activity $this_remoteLoadingReadAsync;
    /**
     * Also given to the ResponseHandler, so a failure recorded by either side is visible to the
     * other.
     */
    final /* synthetic */ ResultHolder2<Object> $throwableResult;
    final /* synthetic */ NfcRequest this$0;

    public NfcOperationCallback(NfcRequest nfcRequest, Activity activity, ActivityCallback activityCallback, ActionInvoker<? super Result<? extends Object>, Unit> callback, ResultHolder2<Object> throwableResult) {
        this.this$0 = nfcRequest;
        this.$this_remoteLoadingReadAsync = activity;
        this.$tag = activityCallback;
        this.$callback = callback;
        this.$throwableResult = throwableResult;
    }

    @Override
    public void onOperationFailed() {
        Logger.log("on operation failed");
        // Stored before the reset and the callback so the callback receives this failure.
        this.$throwableResult.value = Errors.createFailure("Operation did fail");
        NfcAdapterManager.Companion companion = NfcAdapterManager.INSTANCE;
        NfcAdapterManager adapterManager = NfcAdapterManager.Companion.getInstance();
        if (adapterManager != null) {
            // Skipped when no manager instance exists, so the callback still fires.
            adapterManager.reset();
        }
        this.$callback.invoke(new Result(this.$throwableResult.value));
    }

    @Override
    public void onResponsesReceived(ArrayList arrayList) {
        try {
            Logger.log("COMMANDS SENT");
            NfcRequest nfcRequest = this.this$0;
            Activity activity = this.$this_remoteLoadingReadAsync;
            ActivityCallback activityCallback = this.$tag;
            OperationMediaType operationMediaType = OperationMediaType.Read;
            // A zero-length array lets toArray allocate one of the right size; an element that is
            // not an ApduResponse raises ArrayStoreException, which is caught below.
            ApduResponse[] responses = (ApduResponse[]) arrayList.toArray(new ApduResponse[0]);
            NfcRequest nfcRequest2 = this.this$0;
            ResultHolder2<Object> throwableResult = this.$throwableResult;
            ActionInvoker<? super Result<? extends Object>, Unit> callback = this.$callback;
            Activity activity2 = this.$this_remoteLoadingReadAsync;
            ActivityCallback activityCallback2 = this.$tag;
            ResponseHandler responseHandler = new ResponseHandler(nfcRequest2, throwableResult, callback, activity2, activityCallback2, 1);
            nfcRequest.getClass();
            ResultHolder2 pendingResult = new ResultHolder2();
            // The pending result starts as a failure with this message and stays that way unless
            // the launched work overwrites it.
            pendingResult.value = Z1_2.n(new Exception("Unable to execute the function"));
            // The work continues on the background dispatcher within the request's scope; this
            // method returns without waiting for it.
            JsonCredentialsParser.launch(nfcRequest.scope, CoroutineDispatchers.background, new LottieListener(nfcRequest, operationMediaType, null, activity, activityCallback, responses, pendingResult, responseHandler, null), 2);
        } catch (Exception e) {
            byte[][] holderValues = ByteArrayHolder.values;
            this.$callback.invoke(new Result(Z1_2.n(new NfcException(NfcWriteErrorReason.NO_WRITING, null, 2, null))));
        }
    }
}
