/*
 * Runs a two-step remote card operation as a coroutine body. It first makes a blocking media
 * operation request to the sales API. If that returns a non-empty operation id, it makes a
 * blocking operation report request and passes the report's server message to the NFC request's
 * remote loading step. Each failure, whether an HTTP error, a missing body, a server-side error in
 * the report or a thrown exception, becomes a Failure that is stored in resultHolder and then
 * passed to resultCallback. The success path never calls resultCallback itself.
 */
package app.nfc.session;

import listeners.ActivityCallback;

import coroutines.CoroutineScope;

import results.Failure;
import results.Result;
import results.Unit;

import webapi.ContextWebApi;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import suspending.SuspendLambda;

import app.media.model.PendingOperation;
import app.reader.model.CardSessionParams;
import app.reader.model.CommandEnvelope;
import app.reader.model.Fre;
import app.reader.model.OperationMediaType;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;

import app.sales.api.SalesMediaRequests;

import app.ticketing2.CallbackAdapter;

import apdu.ApduResponse;

import functions.ActionInvoker;
import functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import runtime.ResultHolder2;

import logging.Logger;
import nfcadapter.NfcAdapterManager;
import errors.ErrorDetail;
import errors.ErrorResponse;
import codes.ErrorCode;
import holders.ByteArrayHolder;
import util.CursorUtil;
import cache.CacheManager;

import returneddata.ReturnedData;

import com.google.android.gms.internal.measurement.SuspendResultChecker;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for a media operation, then for its report, and hands the result to the remote
 * loading step or reports a failure through resultCallback.
 */
public final class RemoteOperationCoroutine extends SuspendLambda implements Function2 {
    /**
     * Supplies the Android context and web API for both requests, and its remoteLoadingReadAsync
     * receives the final server message.
     */
    public final NfcRequest context;
    /**
     * Sent as the last argument of the media operation request.
     */
    public final PendingOperation[] arguments;
    public final Activity activity;
    public final ActionInvoker resultCallback;
    /**
     * Not read here, only passed unchanged to the remote loading step.
     */
    public final ApduResponse[] extras;
    public final ActivityCallback listener;
    /**
     * Compared against Read to decide whether the card serial is sent, and also passed to the
     * first request and to the loading step.
     */
    public final OperationMediaType operation;
    /**
     * Shared holder that each failure path writes before calling back; the success path leaves it
     * untouched.
     */
    public final ResultHolder2 resultHolder;

    /**
     * Arity 2 matches Function2, whose two arguments are the scope and the continuation.
     */
    public RemoteOperationCoroutine(NfcRequest context, OperationMediaType operationMediaType, PendingOperation[] pendingOperationArr, Activity activity, ActivityCallback activityCallback, ApduResponse[] apduResponseArr, ResultHolder2 resultHolder2, ActionInvoker resultCallback, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.operation = operationMediaType;
        this.arguments = pendingOperationArr;
        this.activity = activity;
        this.listener = activityCallback;
        this.extras = apduResponseArr;
        this.resultHolder = resultHolder2;
        this.resultCallback = resultCallback;
    }

    /**
     * Builds a fresh instance from the same inputs and the given continuation, ignoring the value
     * argument, so each start runs with its own state.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultHolder2 resultHolder = this.resultHolder;
        ActionInvoker resultCallback = this.resultCallback;
        return new RemoteOperationCoroutine(context, operation, arguments, activity, listener, extras, resultHolder, resultCallback, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The scope cast only checks the type, since create does not use the scope.
        RemoteOperationCoroutine coroutine = (RemoteOperationCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion without suspending, so invoke simply returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * All work happens synchronously in one pass, and the outcome is delivered through callbacks
     * rather than through the return value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        NfcRequest nfcRequest = context;
        ActionInvoker resultCallback = this.resultCallback;
        ResultHolder2 resultHolder = this.resultHolder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.throwOnFailure(obj);
        // Exceptions from any step inside this block end in one of the catch blocks below, which
        // report a Failure. These steps include the requests, reading an error body and the
        // synchronous part of the loading step.
        try {
            Context context2 = nfcRequest.context;
            ContextWebApi contextWebApi = nfcRequest.webApi;
            CacheManager cacheManager = CacheManager.Companion.get(context2);
            // Fallback detail text, used whenever the HTTP response has no status message.
            String message = "";
            Response responseExecute;
            // A missing cache manager, missing API or null call all leave the response null, which
            // ends in the error branch below.
            if (cacheManager != null) {
                SalesMediaRequests productMediaApi = cacheManager.getSalesMediaRequests(contextWebApi);
                if (productMediaApi != null) {
                    String nfcSerial;
                    // Only non-read operations send the card serial; a read, or a missing adapter
                    // or serial, sends an empty string.
                    if (operation != OperationMediaType.Read) {
                        NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                        if (nfcAdapterManager != null) {
                            nfcSerial = nfcAdapterManager.serial;
                            if (nfcSerial == null) {
                                nfcSerial = "";
                            }
                        } else {
                            nfcSerial = "";
                        }
                    } else {
                        nfcSerial = "";
                    }
                    NfcAdapterManager nfcAdapterManager2 = NfcAdapterManager.Companion.getInstance();
                    // Mode falls back to 2 when no adapter instance is available.
                    Call call = productMediaApi.requestMediaOperation(contextWebApi, nfcSerial, nfcAdapterManager2 != null ? nfcAdapterManager2.mode : 2, operation, arguments);
                    if (call != null) {
                        // Blocking network call; this coroutine must run on a dispatcher that
                        // allows blocking.
                        responseExecute = call.execute();
                    } else {
                        responseExecute = null;
                    }
                } else {
                    responseExecute = null;
                }
            } else {
                responseExecute = null;
            }
            // Only a non-null, successful (2xx) response takes this path. A null response or an
            // HTTP error status goes to the error-body parsing branch at the end.
            if (responseExecute != null && true == responseExecute.isSuccessful()) {
                Logger.log("ASK OPERATION REQUEST SUCCESS");
                StlbOperationParameters stlbOperationParameters = (StlbOperationParameters) responseExecute.body();
                // An empty operation id counts as a failure even when the request itself
                // succeeded.
                if (stlbOperationParameters != null && stlbOperationParameters.getOperationId().length() > 0) {
                    Logger.log("will do a remote loading operation");
                    // The cache manager and API are looked up again rather than reused, so either
                    // may now be missing, which leaves the report response null.
                    CacheManager cacheManager2 = CacheManager.Companion.get(nfcRequest.context);
                    Response reportResponse;
                    if (cacheManager2 != null) {
                        SalesMediaRequests productMediaApi2 = cacheManager2.getSalesMediaRequests(contextWebApi);
                        if (productMediaApi2 != null) {
                            Fre fre = Fre.fre;
                            // Session parameters with fixed values 200 and 60 sent with the report
                            // request.
                            CardSessionParams cardSessionParams = new CardSessionParams(200, fre, null, null, null, null, 60, null);
                            // The report request carries the operation parameters from the first
                            // response, which ties the two calls together.
                            Call call = productMediaApi2.requestOperationReport(contextWebApi, new CommandEnvelope(cardSessionParams, null, 2, null), stlbOperationParameters);
                            if (call != null) {
                                reportResponse = call.execute();
                            } else {
                                reportResponse = null;
                            }
                        } else {
                            reportResponse = null;
                        }
                    } else {
                        reportResponse = null;
                    }
                    // A null or unsuccessful report response is reported with the first response's
                    // status code and message, not the report's.
                    if (reportResponse != null && true == reportResponse.isSuccessful()) {
                        Logger.log("remote result success");
                        RlMessageServerConfig rlMessageServerConfig = (RlMessageServerConfig) reportResponse.body();
                        // Continues only when the report body has no server-side error; otherwise
                        // falls through to a failure.
                        if (rlMessageServerConfig != null && rlMessageServerConfig.getRlMessageServer().getError() == null) {
                            // This is the only path that does not call resultCallback directly.
                            Logger.log("WILL LAUNCH ANOTHER COROUTINE");
                            // Success is delivered later by the remote loading step through the
                            // wrapped callback, not here.
                            nfcRequest.remoteLoadingReadAsync(activity, listener, rlMessageServerConfig.getRlMessageServer(), stlbOperationParameters, operation, true, extras, new CallbackAdapter(1, resultCallback));
                        } else {
                            Logger.log("FAIL TO GET REMOTE RESULT BODY");
                            int marker = Result.marker;
                            // A body here carries the report's server message error, whose code and
                            // text are reported; with no body the status of the first request is.
                            int code = rlMessageServerConfig != null ? rlMessageServerConfig.getRlMessageServer().getError().getErrorCode() : responseExecute.code();
                            String responseMessage = rlMessageServerConfig != null ? rlMessageServerConfig.getRlMessageServer().getError().getText() : responseExecute.message();
                            // A null status message becomes the empty fallback text, as on the
                            // other failure paths.
                            String detailMessage = responseMessage != null ? responseMessage : message;
                            ErrorDetail errorDetail = new ErrorDetail(code, detailMessage);
                            // Each failure built from an HTTP response or a report error goes
                            // through reportError before it is wrapped. The exception paths below
                            // skip this call.
                            SuspendResultChecker.reportError(errorDetail);
                            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                            // The error response is wrapped in an RceException and turned into a
                            // Failure. The assignment stores the Failure in resultHolder and also
                            // yields it for the callback.
                            Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
                            resultCallback.invoke(new Result(failure));
                        }
                    } else {
                        Logger.log("remote result failure");
                        int marker = Result.marker;
                        int code = responseExecute.code();
                        String responseMessage = responseExecute.message();
                        String detailMessage = responseMessage != null ? responseMessage : message;
                        ErrorDetail errorDetail = new ErrorDetail(code, detailMessage);
                        SuspendResultChecker.reportError(errorDetail);
                        ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                        Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
                        resultCallback.invoke(new Result(failure));
                    }
                } else {
                    // Reached when the first request succeeded but its body was null or its
                    // operation id empty. The reported code is therefore that request's successful
                    // status.
                    int marker = Result.marker;
                    int code = responseExecute.code();
                    String responseMessage = responseExecute.message();
                    String detailMessage = responseMessage != null ? responseMessage : message;
                    ErrorDetail errorDetail = new ErrorDetail(code, detailMessage);
                    SuspendResultChecker.reportError(errorDetail);
                    ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                    Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
                    resultCallback.invoke(new Result(failure));
                }
            } else {
                Gson gson = new Gson();
                ResponseBody responseBody;
                String errorJson;
                // The error body is read once; a missing response or body gives null JSON to
                // parse.
                if (responseExecute != null && (responseBody = responseExecute.errorBody()) != null) {
                    // string() reads the whole body and may throw an IOException, which lands in
                    // the IOException catch below.
                    errorJson = responseBody.string();
                } else {
                    errorJson = null;
                }
                Object parsed;
                try {
                    // Gson returns null for null input, so a missing error body leaves parsed null
                    // without an exception.
                    parsed = gson.fromJson(errorJson, ReturnedData.class);
                } catch (JsonParseException e) {
                    // A body that is not valid JSON is treated the same as a missing body.
                    parsed = null;
                }
                // Server detail wins when present; otherwise a detail is built from the HTTP code
                // and message.
                ErrorResponse errorResponse = null;
                if (parsed != null) {
                    Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                    // The converted response may still lack a detail, in which case the fallback
                    // below replaces it.
                    errorResponse = CursorUtil.toErrorResponse((ReturnedData) parsed);
                }
                int marker = Result.marker;
                // For example, a 500 response whose body does not parse yields a detail with code
                // 500 and the response's status message, or an empty message if that is null.
                if (errorResponse == null || errorResponse.getDetail() == null) {
                    int code;
                    if (responseExecute != null) {
                        code = responseExecute.code();
                    } else {
                        ErrorCode[] errorCodes = ErrorCode.$VALUES;
                        // No response received.
                        code = 242;
                    }
                    // With no response at all, the message stays empty.
                    if (responseExecute != null) {
                        String responseMessage = responseExecute.message();
                        if (responseMessage != null) {
                            message = responseMessage;
                        }
                    }
                    ErrorDetail errorDetail = new ErrorDetail(code, message);
                    SuspendResultChecker.reportError(errorDetail);
                    errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                }
                // A server-provided error response is used as it is, without calling reportError.
                Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
                resultCallback.invoke(new Result(failure));
            }
        } catch (SocketTimeoutException e) {
            byte[][] array = ByteArrayHolder.bytes;
            int marker = Result.marker;
            ErrorCode[] errorCodes = ErrorCode.$VALUES;
            // Network failure code.
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
            resultCallback.invoke(new Result(failure));
        } catch (IOException e) {
            byte[][] array = ByteArrayHolder.bytes;
            int marker = Result.marker;
            ErrorCode[] errorCodes = ErrorCode.$VALUES;
            // Network failure code.
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(new RceException(errorResponse, null, 2, null)));
            resultCallback.invoke(new Result(failure));
        } catch (Exception e) {
            byte[][] array = ByteArrayHolder.bytes;
            int marker = Result.marker;
            // Each failure path stores the failure in resultHolder before calling back, so the
            // holder always matches what the callback saw.
            Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(e));
            resultCallback.invoke(new Result(failure));
        }
        // Returns Unit whether the operation succeeded or failed. Failures are seen only through
        // resultCallback and resultHolder.
        return Unit.INSTANCE;
    }
}
