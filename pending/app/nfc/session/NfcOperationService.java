/*
 * Implements GatewayClient by starting coroutines with the IO dispatcher in the given scope.
 * execute runs AskOperationCall, readAsync starts NFC reading and runs AskRemoteLoader with a
 * ReadResultHandler, and writeAsync runs GatewayFetchCoroutine. sendMediaCommands checks that NFC
 * is enabled and then hands the server's channel commands to NfcAdapterManager. It passes a
 * CommandSendOperation that reports the card's replies back to the server. CommandSendOperation
 * reads this service's context, scope and web API fields to reach the cache manager and to launch
 * follow-up coroutines.
 */
package app.nfc.session;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.Deferred;

import ui.ActivityCallback;
import outcome.Result;
import outcome.Unit;
import outcome.Failure;
import reader.NfcAdapterManager;
import reasons.NfcErrorReason;
import reasons.NfcWriteErrorReason;
import buffers.ByteArrayHolder;
import failures.Errors;
import functions.ActionInvoker;
import handlers.ReadResultHandler;
import app.sidesheet.JsonCredentialsParser;
import app.rce.callbacks.ResultCallback;
import logging.Logger;
import gateway.GatewayClient;
import app.reader.model.OperationMediaType;
import app.reader.model.StlbOperationParameters;
import app.reader.model.ReaderCommand;
import app.reader.model.ChannelApduRequest;
import webapi.ContextWebApi;
import kotlin.jvm.internal.Intrinsics;
import jvm.ResultHolder2;
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException;
import com.google.android.gms.internal.measurement.Z1_2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public final class NfcOperationService implements GatewayClient {

    /**
     * Read by CommandSendOperation to get the CacheManager instance.
     */
    public final Context context;
    /**
     * Scope for the coroutines started here and by CommandSendOperation, each on the IO
     * dispatcher.
     */
    public final CoroutineScope coroutineScope;
    public final ContextWebApi webApi;

    // Constructor
    public NfcOperationService(CoroutineScope coroutineScope,
                               ContextWebApi contextWebApiInstance,
                               Context context) {
        // These checks throw before any field is set, so a half-built service is never stored.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.coroutineScope = coroutineScope;
        this.webApi = contextWebApiInstance;
        this.context = context;
    }

    // API method implementations
    @Override // GatewayClient
    public Deferred execute() {
        // The holder starts out holding the value from Errors.message before the coroutine runs;
        // the caller gets the Deferred of AskOperationCall.
        ResultHolder2 result = new ResultHolder2();
        int resultMask = Result.MARKER;
        result.value = Errors.message("Unable to execute the function");
        return JsonCredentialsParser.async$default(
                coroutineScope,
                CoroutineDispatchers.IO,
                new AskOperationCall(this, result, null),
                2
        );
    }

    @Override
    public Unit readAsync(Activity activity,
                          ActivityCallback nfcUserInterface,
                          ResultCallback completion) {
        // Returns Unit at once; the outcome reaches completion later through ReadResultHandler.
        Unit unitValue = Unit.INSTANCE;
        try {
            ResultHolder2 result = new ResultHolder2();
            int resultMask = Result.MARKER;
            result.value = Z1_2.n(new Exception("Unable to execute the function"));

            NfcAdapterManager companion = NfcAdapterManager.Companion.getInstance();
            if (companion != null) {
                // Reading starts before the loader coroutine is launched; it is skipped if no
                // manager instance exists.
                companion.startReading();
            }

            OperationMediaType mediaType = OperationMediaType.Read;
            ReadResultHandler stlbCallback = new ReadResultHandler(this, result, completion, activity, nfcUserInterface, 2);

            // A second holder for the loader, separate from the one given to ReadResultHandler.
            ResultHolder2 loaderResult = new ResultHolder2();
            loaderResult.value = Z1_2.n(new Exception("Unable to execute the function"));

            JsonCredentialsParser.async$default(
                    coroutineScope,
                    CoroutineDispatchers.IO,
                    new AskRemoteLoader(
                            this,
                            mediaType,
                            null,
                            activity,
                            nfcUserInterface,
                            loaderResult,
                            stlbCallback,
                            null
                    ),
                    2
            );
            return unitValue;
        } catch (Exception e) {
            byte[][] bytes = ByteArrayHolder.bytes;
            int resultMask = Result.MARKER;
            // If setup throws, completion gets an NfcException with NO_WRITING, the same reason
            // writeAsync reports.
            Failure failureResult = Z1_2.n(
                    new NfcException(NfcWriteErrorReason.NO_WRITING, null, 2, null));
            completion.invoke(new Result(failureResult));
            return unitValue;
        }
    }

    @Override
    public Unit writeAsync(Activity activity,
                           ActivityCallback nfcUserInterface,
                           ResultCallback completion) {
        // Unlike readAsync, this does not start NFC reading before launching
        // GatewayFetchCoroutine.
        Unit unitValue = Unit.INSTANCE;
        String errorMessage = "Unable to execute the function";

        int resultMask = Result.MARKER;
        Failure failureResult = Z1_2.n(new Exception(errorMessage));
        try {
            ResultHolder2 result = new ResultHolder2();
            result.value = Z1_2.n(new Exception(errorMessage));

            JsonCredentialsParser.async$default(
                    coroutineScope,
                    CoroutineDispatchers.IO,
                    new GatewayFetchCoroutine(
                            false,
                            this,
                            result,
                            completion,
                            activity,
                            nfcUserInterface,
                            null
                    ),
                    2
            );
            return unitValue;
        } catch (Exception e) {
            byte[][] bytes = ByteArrayHolder.bytes;
            int errorMask = Result.MARKER;
            // An exception while launching is reported to completion as an NfcException with
            // NO_WRITING.
            Failure writeFailure = Z1_2.n(
                    new NfcException(NfcWriteErrorReason.NO_WRITING, null, 2, null));
            completion.invoke(new Result(writeFailure));
            return unitValue;
        }
    }

    // Sends the server's commands to the card; the outcome goes to the completion handler
    public final void sendMediaCommands(Activity activity,
                                        ActivityCallback nfcUserInterface,
                                        ReaderCommand rlMessageServer,
                                        StlbOperationParameters mediaOperationParameterResult,
                                        OperationMediaType operationMediaType,
                                        ActionInvoker completionHandler) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(nfcUserInterface, "nfcUserInterface");
        Intrinsics.checkNotNullParameter(rlMessageServer, "rlMessageServer");
        Intrinsics.checkNotNullParameter(mediaOperationParameterResult, "mediaOperationParameterResult");
        Intrinsics.checkNotNullParameter(operationMediaType, "operationMediaType");
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");

        // Holder shared with CommandSendOperation, which overwrites it on whichever path ends the
        // operation.
        ResultHolder2 result = new ResultHolder2();
        int resultMask = Result.MARKER;
        result.value = Errors.message("Unable to execute the function");

        // If NFC is disabled, the error is shown, completionHandler is invoked and no commands
        // are sent.
        try {
            // Report disabled NFC to the UI and the completion handler
            NfcAdapterManager companion = NfcAdapterManager.Companion.getInstance();
            // Without a manager instance this check is skipped, and the send step below is skipped
            // as well.
            if (companion != null && !companion.isNfcEnabled(activity)) {
                Logger.log("NFC NOT ENABLED");
                NfcErrorReason reason = NfcErrorReason.NFC_NOT_ACTIVATED;

                // The UI gets NFC_NOT_ACTIVATED first, then the completion handler gets a failure
                // built on the same reason.
                nfcUserInterface.showError(reason);
                Failure failureResult = (Failure) (result.value = Z1_2.n(
                        new NfcException(null, reason, 1, null)));
                completionHandler.invoke(new Result(failureResult));
                return;
            }

            Logger.log("WILL SEND COMMANDS");
            NfcAdapterManager manager = NfcAdapterManager.Companion.getInstance();
            if (manager != null) {
                ChannelApduRequest channelRequest = rlMessageServer.getChannelRequest();
                ArrayList commands;
                // A missing channel request or command list becomes an empty list rather than
                // null.
                if (channelRequest == null || (commands = channelRequest.getCommands()) == null) {
                    commands = new ArrayList<>();
                }
                // Card replies come back to CommandSendOperation, which reports them to the server
                // with the same holder and completion handler.
                NfcAdapterManager.sendCommands(
                        manager,
                        activity,
                        operationMediaType,
                        nfcUserInterface,
                        commands,
                        new CommandSendOperation(
                                this,
                                mediaOperationParameterResult,
                                operationMediaType,
                                result,
                                completionHandler,
                                activity,
                                nfcUserInterface
                        )
                );
            }
        } catch (Exception e) {
            byte[][] bytes = ByteArrayHolder.bytes;
            int errorMask = Result.MARKER;
            // Stores the exception in the shared holder and stops the reader.
            result.value = Z1_2.n(e);

            NfcAdapterManager companion = NfcAdapterManager.Companion.getInstance();
            if (companion != null) {
                companion.stopReading();
            }
        }

        // Logged on every path except disabled NFC, which returns earlier.
        Logger.log("on end of function remoteLoadingReadAsync");
    }
}
