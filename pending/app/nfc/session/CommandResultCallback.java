/*
 * Handles the outcome of a batch of APDU requests sent to a card. On success it pairs each card
 * response with its request, copies the request id onto the response and passes those responses to
 * NfcRequest.sendMediaResponses together with the captured activity, mode, media type, original
 * response array and callback. On failure it puts an exception result into the shared holder,
 * resets the NFC adapter manager when one exists and reports that result to the callback. All
 * context arrives through the constructor and is kept in final fields.
 */
package app.nfc.session;

import android.app.Activity;
import com.google.android.gms.internal.measurement.Z1_2;
import support.ResultHolder2;
import kotlin.jvm.internal.Intrinsics;
import core.Result;
import core.Unit;
import functions.ActionInvoker;
import callbacks.ActivityCallback;
import commands.CommandCallback;
import holders.ByteArrayHolder;
import logging.Logger;
import nfcadapter.NfcAdapterManager;
import apdu.ApduRequest;
import apdu.ApduResponse;
import app.reader.model.ReaderCommand;
import app.reader.model.StlbOperationParameters;
import app.reader.model.OperationMediaType;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives card responses for a batch of requests, matches them back to their requests by value
 * and forwards them to sendMediaResponses.
 */
public final class CommandResultCallback implements CommandCallback {
    final /* synthetic */ ActionInvoker<? super Result<? extends Object>, Unit> $callback;
    final /* synthetic */ OperationMediaType $commandType;
    final /* synthetic */ ApduResponse[] $commandResponses;
    final /* synthetic */ StlbOperationParameters $mode;
    final /* synthetic */ ArrayList<ApduRequest> $commandList;
    final /* synthetic */ ActivityCallback $activityCallback;
    final /* synthetic */ Activity $this_commandsReadAsync;
    /**
     * onOperationFailed writes the failure into this holder before invoking the callback, so the
     * holder and the callback see the same value.
     */
    final /* synthetic */ ResultHolder2<Object> $throwableResult;
    final /* synthetic */ NfcRequest this$0;

    public CommandResultCallback(ArrayList<ApduRequest> commandList, NfcRequest nfcRequest, Activity activity, ActivityCallback activityCallback, ReaderCommand readerCommand, StlbOperationParameters mode, OperationMediaType commandType, boolean isStlbEnabled, ApduResponse[] commands, ActionInvoker<? super Result<? extends Object>, Unit> actionInvoker, ResultHolder2<Object> resultHolder2) {
        super();
        this.$commandList = commandList;
        this.this$0 = nfcRequest;
        this.$this_commandsReadAsync = activity;
        this.$activityCallback = activityCallback;
        this.$mode = mode;
        this.$commandType = commandType;
        this.$commandResponses = commands;
        this.$callback = actionInvoker;
        this.$throwableResult = resultHolder2;
    }

    @Override
    public void onOperationFailed() {
        try {
            Logger.log("on operation failed");
            this.$throwableResult.value = Z1_2.n(new Exception("Operation did fail"));
            NfcAdapterManager.Companion companion = NfcAdapterManager.INSTANCE;
            NfcAdapterManager adapterManager = NfcAdapterManager.Companion.getInstance();
            // When getInstance returns null, the reset is skipped but the callback is still
            // invoked with the failure.
            if (adapterManager != null) {
                adapterManager.reset();
            }
            this.$callback.invoke(new Result(this.$throwableResult.value));
        } catch (Exception e) {
            byte[][] holderValues = ByteArrayHolder.values;
        }
    }

    @Override
    public void onResponsesReceived(ArrayList arrayList) {
        // Link each request to the first response whose linked request has the same value
        for (ApduRequest apduRequest : this.$commandList) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ApduResponse apduResponse = (ApduResponse) it.next();
                ApduRequest linkedRequest = apduResponse.getLinkedRequest();
                // Intrinsics.areEqual treats two nulls as equal. A request whose value is null
                // therefore matches the first response that has no linked request, or whose linked
                // request has a null value.
                if (Intrinsics.areEqual(linkedRequest != null ? linkedRequest.getValue() : null, apduRequest.getValue())) {
                    // The break makes the first matching response win. If two requests share one
                    // value, both link to that same first response, and it is added to the list
                    // twice.
                    apduRequest.setLinkedResponse(apduResponse);
                    break;
                }
            }
        }
        // Requests with no matching response are left out, so this list can be shorter than
        // $commandList; an empty response list gives an empty list.
        ArrayList linkedRequests = new ArrayList();
        for (ApduRequest apduRequest2 : this.$commandList) {
            ApduResponse linkedResponse = apduRequest2.getLinkedResponse();
            if (linkedResponse != null) {
                // The response takes its request's id so later steps can match by id instead of by
                // value.
                linkedResponse.setId(apduRequest2.getId());
                linkedRequests.add(linkedResponse);
            }
        }

        NfcRequest nfcRequest = this.this$0;
        Activity activity = this.$this_commandsReadAsync;
        ActivityCallback activityCallback = this.$activityCallback;
        StlbOperationParameters mode = this.$mode;
        OperationMediaType operationMediaType = this.$commandType;
        ApduResponse[] commandResponses = this.$commandResponses;
        ActionInvoker<? super Result<? extends Object>, Unit> callback = this.$callback;
        // The list follows the order of $commandList, not the order in which responses arrived.
        // The unmodified $commandResponses array is passed alongside it.
        nfcRequest.sendMediaResponses(activity, activityCallback, mode, operationMediaType, commandResponses, linkedRequests, callback);
    }
}
