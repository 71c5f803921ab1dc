/*
 * Handles the card's replies to a batch of APDU commands in an NFC exchange that a server drives.
 * The replies are posted to the server as an operation report, and the server's answer picks the
 * next step. More channel commands launch a RemoteOperationLauncher coroutine to carry on with the
 * same parameters and completion handler. An operation result fetches the operation state and
 * completes with it, and any other answer becomes an RceException. The ResultHolder2 from the
 * caller gets the outcome just before each call to the completion handler, and paths that end the
 * exchange stop the reader if a manager instance exists.
 */
package app.nfc.session;

import ui.ActivityCallback;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import scheduling.IoDispatcher;
import callbacks.CommandCallback;
import reader.NfcAdapterManager;
import logging.Logger;
import errors.ErrorDetail;
import errors.ErrorResponse;
import outcome.Failure;
import outcome.Result;
import buffers.ByteArrayHolder;
import apdu.ApduResponse;
import app.media.model.MediaStatusResult;
import webapi.ContextWebApi;
import app.sales.api.SalesMediaRequests;
import functions.ActionInvoker;
import kotlin.jvm.internal.Intrinsics;
import jvm.ResultHolder2;
import cache.CacheManager;
import app.reader.model.ApduResponseMessage;
import app.reader.model.CommandEnvelope;
import app.reader.model.OperationMediaType;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;
import app.sidesheet.JsonCredentialsParser;
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.app.Activity;
import java.util.ArrayList;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class CommandSendOperation implements CommandCallback {
    /**
     * Holder shared with NfcOperationService.sendMediaCommands; each ending branch writes its
     * outcome here and then passes that same value to completionHandler.
     */
    public final ResultHolder2 result;
    /**
     * Receives one Result for the operation; when the exchange continues it is passed to
     * RemoteOperationLauncher and not invoked here.
     */
    public final ActionInvoker completionHandler;
    public final Activity activity;
    public final NfcOperationService service;
    public final OperationMediaType mediaType;
    public final StlbOperationParameters parameterResult;
    public final ActivityCallback userInterface;

    public CommandSendOperation(NfcOperationService service, StlbOperationParameters parameterResult, OperationMediaType mediaType, ResultHolder2 result, ActionInvoker completionHandler, Activity activity, ActivityCallback userInterface) {
        this.service = service;
        this.parameterResult = parameterResult;
        this.mediaType = mediaType;
        this.result = result;
        this.completionHandler = completionHandler;
        this.activity = activity;
        this.userInterface = userInterface;
    }

    /**
     * An empty reply list counts as a failed operation; otherwise the replies go to the server,
     * whose answer leads to continuing, finishing with the operation state, or failing with the
     * server's error.
     */
    @Override // CommandCallback
    public void onCommandsSent(ArrayList<ApduResponse> apduResponses) {
        boolean empty;
        try {
            Logger.log("on command sent " + apduResponses.size());
            // If logging or the size check throws, the method returns without completing and
            // without stopping the reader.
            empty = apduResponses.isEmpty();
        } catch (Exception exception) {
            byte[][] bytes = ByteArrayHolder.bytes;
            return;
        }
        // No replies from the card: completes with a plain exception and stops reading without
        // contacting the server.
        if (empty) {
            try {
                int i = Result.MARKER;
                String message2 = "Operation did fail";
                this.result.value = Z1_2.n(new Exception(message2));
                NfcAdapterManager companion = NfcAdapterManager.Companion.getInstance();
                if (companion != null) {
                    companion.stopReading();
                }
                Object result2 = this.result.value;
                this.completionHandler.invoke(new Result(result2));
            } catch (Exception exception) {
                byte[][] bytes = ByteArrayHolder.bytes;
            }
            return;
        }
        // filter and code are the fallback message and status for error details when no response
        // exists; for example, a null call ends with ErrorDetail(-1, "").
        String filter = "";
        int code = -1;
        try {
            // If there is no cache manager, no request client or no call, response stays null and
            // control drops to the error handling after the success branch.
            CacheManager cacheManager = CacheManager.Companion.getInstance(this.service.context);
            ContextWebApi webApi = this.service.webApi;
            SalesMediaRequests mediaRequests = cacheManager != null ? cacheManager.getSalesMediaRequests(webApi) : null;
            Call call3 = mediaRequests != null ? mediaRequests.requestOperationReport(webApi, new CommandEnvelope(null, new ApduResponseMessage(201, (ApduResponse[]) apduResponses.toArray(new ApduResponse[0])), 1, null), this.parameterResult) : null;
            // execute() blocks until the server answers, so this callback must run where blocking
            // network I/O is allowed.
            Response response = call3 != null ? call3.execute() : null;
            if (response != null && response.isSuccessful()) {
                Object body = response.body();
                // A successful report must carry a body; checkNotNull throws otherwise, and the
                // catch at the end completes with an RceException carrying that exception.
                Intrinsics.checkNotNull(body);
                RlMessageServerConfig rlMessageServer = (RlMessageServerConfig) body;
                // The server sent further commands: continue the exchange with the card
                if (rlMessageServer.getRlMessageServer().getChannelRequest() != null) {
                    CoroutineScope coroutineScope = this.service.coroutineScope;
                    IoDispatcher dispatcher = CoroutineDispatchers.IO;
                    Activity activity = this.activity;
                    ActivityCallback userInterface = this.userInterface;
                    StlbOperationParameters parameterResult = this.parameterResult;
                    OperationMediaType mediaType = this.mediaType;
                    ActionInvoker completionHandler = this.completionHandler;
                    // The same activity, UI, parameters, media type and completion handler go to
                    // the launcher, so the reader keeps running and nothing completes on this
                    // path.
                    JsonCredentialsParser.launch$default(coroutineScope, dispatcher, null, new RemoteOperationLauncher(this.service, activity, userInterface, rlMessageServer, parameterResult, mediaType, completionHandler, null), 2);
                    return;
                }
                // The exchange is over: fetch the resulting operation state
                if (rlMessageServer.getRlMessageServer().getOperationResult() != null) {
                    // Reading stops before the state is fetched, because no more card commands
                    // follow on this path.
                    NfcAdapterManager companion2 = NfcAdapterManager.Companion.getInstance();
                    if (companion2 != null) {
                        companion2.stopReading();
                    }
                    CacheManager cacheManager2 = CacheManager.Companion.getInstance(this.service.context);
                    SalesMediaRequests mediaRequests2;
                    Call call2;
                    Response operationResponse;
                    // A missing cache manager, client or call leaves operationResponse null, which
                    // leads to the failure branch with code -1.
                    if (cacheManager2 != null && (mediaRequests2 = cacheManager2.getSalesMediaRequests(webApi)) != null && (call2 = mediaRequests2.getOperation(webApi, this.parameterResult, this.mediaType)) != null) {
                        operationResponse = call2.execute();
                    } else {
                        operationResponse = null;
                    }
                    // On success the serial number from the state is stored on the reader manager,
                    // and the body itself becomes the result.
                    if (operationResponse != null && operationResponse.isSuccessful() && operationResponse.body() != null) {
                        NfcAdapterManager companion3 = NfcAdapterManager.Companion.getInstance();
                        if (companion3 != null) {
                            MediaStatusResult mediaStatusResult = (MediaStatusResult) operationResponse.body();
                            if (mediaStatusResult != null) {
                                String serialNumber = mediaStatusResult.getSerialNumber();
                                if (serialNumber != null) {
                                    filter = serialNumber;
                                }
                            }
                            // filter is still empty here unless the state carried a serial number,
                            // so a missing number stores an empty string.
                            companion3.serialNumber = filter;
                        }
                        int i2 = Result.MARKER;
                        Object body2 = operationResponse.body();
                        Intrinsics.checkNotNull(body2);
                        this.result.value = body2;
                        this.completionHandler.invoke(new Result(body2));
                        return;
                    }
                    // Fetch failed: the detail uses the response's HTTP code and message when
                    // there is a response, else -1 and an empty string. The reader was already
                    // stopped above, so it is not stopped again.
                    int i3 = Result.MARKER;
                    if (operationResponse != null) {
                        code = operationResponse.code();
                    }
                    if (operationResponse != null) {
                        String message = operationResponse.message();
                        if (message != null) {
                            filter = message;
                        }
                    }
                    ErrorDetail errorDetail2 = new ErrorDetail(code, filter);
                    ErrorResponse errorResponse = new ErrorResponse(null, errorDetail2, null, null, 13, null);
                    Failure failure = (Failure) (this.result.value = Z1_2.n(new RceException(errorResponse, null, 2, null)));
                    this.completionHandler.invoke(new Result(failure));
                    return;
                }
                // A successful report with neither channel commands nor an operation result. For a
                // successful response errorBody() is normally null, so Gson returns null and the
                // fallback below builds the detail from the status.
                Gson gson = new Gson();
                ResponseBody errorBody = response.errorBody();
                ErrorResponse errorResponse2 = gson.fromJson(errorBody != null ? errorBody.string() : null, ErrorResponse.class);
                String errorJson = errorResponse2 != null ? errorResponse2.getErrorJson() : null;
                // A non-empty errorJson inside the parsed error is parsed a second time into
                // ErrorDetail, reading only fields marked with @Expose, and that replaces the
                // detail.
                if (errorJson != null && errorJson.length() != 0) {
                    ErrorDetail errorDetail3 = new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().fromJson(errorResponse2.getErrorJson(), ErrorDetail.class);
                    errorResponse2.setErrorDetail(errorDetail3);
                }
                int i4 = Result.MARKER;
                // If no detail was obtained, one is built from the HTTP status and message so the
                // RceException still carries a code.
                if ((errorResponse2 != null ? errorResponse2.getErrorDetail() : null) == null) {
                    int code2 = response.code();
                    String message4 = response.message();
                    String message5 = message4 != null ? message4 : filter;
                    ErrorDetail errorDetail4 = new ErrorDetail(code2, message5);
                    errorResponse2 = new ErrorResponse(null, errorDetail4, null, null, 13, null);
                }
                this.result.value = Z1_2.n(new RceException(errorResponse2, null, 2, null));
                NfcAdapterManager companion4 = NfcAdapterManager.Companion.getInstance();
                if (companion4 != null) {
                    companion4.stopReading();
                }
                Object result3 = this.result.value;
                this.completionHandler.invoke(new Result(result3));
                return;
            }
            // The report failed or was never sent: the same two-step parsing runs on the
            // response's error body, which is absent when response is null.
            Gson gson2 = new Gson();
            ResponseBody errorBody2;
            String errorString;
            if (response != null && (errorBody2 = response.errorBody()) != null) {
                errorString = errorBody2.string();
            } else {
                errorString = null;
            }
            ErrorResponse errorResponse3 = gson2.fromJson(errorString, ErrorResponse.class);
            String errorJson2 = errorResponse3 != null ? errorResponse3.getErrorJson() : null;
            if (errorJson2 != null && errorJson2.length() != 0) {
                ErrorDetail errorDetail5 = new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().fromJson(errorResponse3.getErrorJson(), ErrorDetail.class);
                errorResponse3.setErrorDetail(errorDetail5);
            }
            int i5 = Result.MARKER;
            // Fallback detail: for example, a 500 with an empty error body and the message "Server
            // Error" gives ErrorDetail(500, "Server Error").
            if ((errorResponse3 != null ? errorResponse3.getErrorDetail() : null) == null) {
                if (response != null) {
                    code = response.code();
                }
                if (response != null) {
                    String message6 = response.message();
                    if (message6 != null) {
                        filter = message6;
                    }
                }
                ErrorDetail errorDetail6 = new ErrorDetail(code, filter);
                errorResponse3 = new ErrorResponse(null, errorDetail6, null, null, 13, null);
            }
            this.result.value = Z1_2.n(new RceException(errorResponse3, null, 2, null));
            NfcAdapterManager companion5 = NfcAdapterManager.Companion.getInstance();
            if (companion5 != null) {
                companion5.stopReading();
            }
            Object result4 = this.result.value;
            this.completionHandler.invoke(new Result(result4));
        } catch (Exception exception) {
            try {
                // Any exception above, including I/O from execute() and JSON parsing errors, is
                // carried in an ErrorResponse and completes the operation after the reader is
                // stopped.
                byte[][] bytes = ByteArrayHolder.bytes;
                int i6 = Result.MARKER;
                ErrorResponse errorResponse4 = new ErrorResponse(null, null, null, exception, 7, null);
                this.result.value = Z1_2.n(new RceException(errorResponse4, null, 2, null));
                NfcAdapterManager companion6 = NfcAdapterManager.Companion.getInstance();
                if (companion6 != null) {
                    companion6.stopReading();
                }
                Object result5 = this.result.value;
                this.completionHandler.invoke(new Result(result5));
            } catch (Exception exception2) {
                byte[][] bytes = ByteArrayHolder.bytes;
            }
        }
    }

    /**
     * Failure path of CommandCallback; it completes with the same plain "Operation did fail"
     * exception as an empty reply list, after stopping reading.
     */
    @Override // CommandCallback
    public void onOperationFailed() {
        try {
            Logger.log("on operation failed");
            int i = Result.MARKER;
            String message = "Operation did fail";
            this.result.value = Z1_2.n(new Exception(message));
            NfcAdapterManager companion = NfcAdapterManager.Companion.getInstance();
            if (companion != null) {
                companion.stopReading();
            }
            Object result2 = this.result.value;
            this.completionHandler.invoke(new Result(result2));
        } catch (Exception exception) {
            byte[][] bytes = ByteArrayHolder.bytes;
        }
    }

}
