/*
 * Makes two blocking web API calls in sequence through Call.execute. The first asks for a media
 * operation for the request type and the pending operations. If it succeeds and returns parameters
 * with a non-empty operation id, the second requests an operation report with those parameters. A
 * successful report whose server message has no error is handed to service.sendMediaCommands
 * together with the invoker wrapped in a ResultForwarder. Every other outcome builds a Failure,
 * stores it in the shared result holder and invokes the invoker with it. Exceptions are caught and
 * reported the same way, and the cache manager and its request factory are looked up again for
 * each call.
 */
package app.nfc.session;

import Gf.CoroutineScope;

import Rd.Failure;
import Rd.Result;
import Rd.Unit;

import android.app.Activity;
import android.content.Context;

import app.ticketing2.ResultForwarder;

import app.reader.model.CardSessionParams;
import app.reader.model.CommandEnvelope;
import app.reader.model.Fre;
import app.reader.model.OperationMediaType;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;

import Tc.PendingOperation;

import app.sales.api.SalesMediaRequests;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import Nc.ErrorDetail;
import Nc.ErrorResponse;

import Dc.ActivityCallback;

import Kc.NfcAdapterManager;

import Jc.Logger;

import lc.CacheManager;

import Sc.ContextWebApi;

import Yd.SuspendLambda;

import Zb.ByteArrayHolder;

import ge.ActionInvoker;
import ge.Function2;

import Wd.Continuation;

import Xd.CoroutineSingletons;

import he.ResultHolder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class AskRemoteLoader extends SuspendLambda implements Function2 {

    public final NfcOperationService service;

    /**
     * Passed straight to requestMediaOperation and to sendMediaCommands; AskRemoteCoroutine always
     * supplies Write.
     */
    public final OperationMediaType requestType;

    public final PendingOperation[] params;

    public final Activity activity;

    public final ActivityCallback callback;

    /**
     * Written only on failure paths, with the same Failure object that is passed to the invoker;
     * the success path leaves it as the caller set it.
     */
    public final ResultHolder result;

    /**
     * Receives a Result wrapping the Failure on each failure path; on success it is forwarded to
     * sendMediaCommands instead of being invoked here.
     */
    public final ActionInvoker continuation;

    public AskRemoteLoader(NfcOperationService nfcOperationService, OperationMediaType operationMediaType, PendingOperation[] pendingOperationArr, Activity activity, ActivityCallback activityCallback, ResultHolder result, ActionInvoker actionInvoker, Continuation continuation) {
        super(2, continuation);
        this.service = nfcOperationService;
        this.requestType = operationMediaType;
        this.params = pendingOperationArr;
        this.activity = activity;
        this.callback = activityCallback;
        this.result = result;
        this.continuation = actionInvoker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument, since the body never reads a scope, and shares every
        // captured value with the new instance.
        return new AskRemoteLoader(this.service, this.requestType, this.params, this.activity, this.callback, this.result, this.continuation, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Creates a fresh instance and runs its body at once with Unit, returning Unit whatever
        // the body did.
        AskRemoteLoader askRemoteLoader = (AskRemoteLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        askRemoteLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionInvoker continuation = this.continuation;
        NfcOperationService service = this.service;
        ResultHolder result = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        // Both network calls sit inside this try, so an IOException from Call.execute, or any
        // runtime exception from the body, ends in the catch below.
        try {
            CacheManager.Companion companion = CacheManager.companion;
            Context context = service.context;
            ContextWebApi contextWebApi = service.webApi;
            companion.getClass();
            CacheManager cacheManager = CacheManager.Companion.getInstance(context);
            // Fallback message used whenever a response carries no message; the error branch
            // further down may overwrite it.
            String str = "";
            Response response;
            if (cacheManager != null) {
                SalesMediaRequests requests = cacheManager.getRequests(contextWebApi);
                if (requests != null) {
                    NfcAdapterManager.companion.getClass();
                    NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                    String token;
                    // A missing manager or a null token both turn into an empty token, so the
                    // request is still sent rather than skipped.
                    if (nfcAdapterManager == null || (token = nfcAdapterManager.token) == null) {
                        token = "";
                    }
                    NfcAdapterManager nfcAdapterManager2 = NfcAdapterManager.Companion.getInstance();
                    // With no manager the mode falls back to 2 here, while AskOperationCall falls
                    // back to 0 for the same field.
                    Call callRequestMediaOperation = requests.requestMediaOperation(contextWebApi, token, nfcAdapterManager2 != null ? nfcAdapterManager2.mode : 2, this.requestType, this.params);
                    if (callRequestMediaOperation != null) {
                        // Call.execute runs synchronously, so this blocks the thread the loader
                        // was launched on until the server answers or the call throws.
                        response = callRequestMediaOperation.execute();
                    } else {
                        response = null;
                    }
                } else {
                    response = null;
                }
            } else {
                response = null;
            }
            // A null response means a missing cache, missing request factory or missing Call; it
            // goes to the error branch below and ends up with code -1.
            if (response != null && true == response.isSuccessful()) {
                Logger.log("ASK OPERATION REQUEST SUCCESS");
                StlbOperationParameters stlbOperationParameters = (StlbOperationParameters) response.body();
                // An operation id of zero length counts as "no remote loading to do" and fails
                // with the first response's code and message, just like a missing body.
                if (stlbOperationParameters != null && stlbOperationParameters.getOperationId().length() > 0) {
                    Logger.log("will do a remote loading operation");
                    // The cache manager is fetched again rather than reused; if it is gone now,
                    // reportResponse stays null and the failure below reports code -1.
                    CacheManager cacheManager2 = CacheManager.Companion.getInstance(service.context);
                    Response reportResponse;
                    if (cacheManager2 != null) {
                        SalesMediaRequests requests2 = cacheManager2.getRequests(contextWebApi);
                        if (requests2 != null) {
                            Fre fre = Fre.fre;
                            // The card session settings are fixed literals for every report
                            // request; nothing from the first response feeds them except
                            // stlbOperationParameters.
                            CardSessionParams cardSessionParams = new CardSessionParams(200, fre, null, null, null, null, 60, null);
                            // stlbOperationParameters from the first reply is passed through
                            // unchanged as the payload of the report request.
                            Call callRequestOperationReport = requests2.requestOperationReport(contextWebApi, new CommandEnvelope(cardSessionParams, null, 2, null), stlbOperationParameters);
                            if (callRequestOperationReport != null) {
                                reportResponse = callRequestOperationReport.execute();
                            } else {
                                reportResponse = null;
                            }
                        } else {
                            reportResponse = null;
                        }
                    } else {
                        reportResponse = null;
                    }
                    if (reportResponse != null && true == reportResponse.isSuccessful()) {
                        Logger.log("remote result success");
                        RlMessageServerConfig rlMessageServerConfig = (RlMessageServerConfig) reportResponse.body();
                        // Success takes both a parsed body and a null error on the nested server
                        // message; a body that carries an error goes down the failure path.
                        if (rlMessageServerConfig != null && rlMessageServerConfig.getRlMessageServer().getError() == null) {
                            Logger.log("WILL LAUNCH ANOTHER COROUTINE");
                            // On success this coroutine never writes result or invokes
                            // continuation itself; the completion is handed to sendMediaCommands
                            // wrapped in a ResultForwarder.
                            this.service.sendMediaCommands(this.activity, this.callback, rlMessageServerConfig.getRlMessageServer(), stlbOperationParameters, this.requestType, new ResultForwarder(2, continuation));
                        } else {
                            Logger.log("FAIL TO GET REMOTE RESULT BODY");
                            int resultMarker = Result.X;
                            // A body here carries the server message's error, whose code and text
                            // are reported; with no body the status of the first request is.
                            int iCode = rlMessageServerConfig != null ? rlMessageServerConfig.getRlMessageServer().getError().getErrorCode() : response.code();
                            String strMessage = rlMessageServerConfig != null ? rlMessageServerConfig.getRlMessageServer().getError().getText() : response.message();
                            // A null text is replaced by the empty string, so ErrorDetail never
                            // receives a null message.
                            String errorMessage = strMessage != null ? strMessage : str;
                            ErrorDetail errorDetail = new ErrorDetail(iCode, errorMessage);
                            // Only the error detail is filled in; every failure branch in this
                            // method builds the ErrorResponse the same way.
                            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                            // The Failure is stored in the holder first, and that same object is
                            // then wrapped and passed to the invoker.
                            Failure failure = (Failure) (result.value = Z1_2.n(new RceException(errorResponse, null, 2, null)));
                            continuation.invoke(new Result(failure));
                        }
                    } else {
                        Logger.log("remote result failure");
                        int resultMarker = Result.X;
                        // A null reportResponse, from a missing cache manager, request factory or
                        // Call, gives code -1 with an empty message.
                        int iCode = reportResponse != null ? reportResponse.code() : -1;
                        String strMessage = reportResponse != null ? reportResponse.message() : null;
                        String errorMessage = strMessage != null ? strMessage : str;
                        ErrorDetail errorDetail = new ErrorDetail(iCode, errorMessage);
                        ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                        Failure failure = (Failure) (result.value = Z1_2.n(new RceException(errorResponse, null, 2, null)));
                        continuation.invoke(new Result(failure));
                    }
                } else {
                    // Reached when the first call succeeded but returned no body or an empty
                    // operation id; for example, a 200 reply with an empty id fails with code 200
                    // and that reply's message.
                    int resultMarker = Result.X;
                    int iCode = response.code();
                    String strMessage = response.message();
                    String errorMessage = strMessage != null ? strMessage : str;
                    ErrorDetail errorDetail = new ErrorDetail(iCode, errorMessage);
                    ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                    Failure failure = (Failure) (result.value = Z1_2.n(new RceException(errorResponse, null, 2, null)));
                    continuation.invoke(new Result(failure));
                }
            } else {
                // Reached when the first call returned a non-success status or never ran; the
                // server's error body is tried before a synthetic error is used.
                Gson gson = new Gson();
                ResponseBody body;
                String errorBody;
                if (response != null && (body = response.errorBody()) != null) {
                    // ResponseBody.string reads the whole error body, which can be consumed only
                    // once, so it is read exactly here.
                    errorBody = body.string();
                } else {
                    errorBody = null;
                }
                // Gson returns null for null input, so a missing error body leaves errorResponse
                // null and the synthesized error below is used.
                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                if (errorResponse != null) {
                    String errorJson = errorResponse.getErrorJson();
                    // The nested JSON is parsed only when present and non-empty, and the parsed
                    // ErrorDetail replaces the error on the outer object.
                    if (errorJson != null && errorJson.length() != 0) {
                        // the error detail arrives as a nested JSON string
                        errorResponse.setError(new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
                                .fromJson(errorResponse.getErrorJson(), ErrorDetail.class));
                    }
                }
                int resultMarker = Result.X;
                // A body that parsed but has no error detail is also replaced, so the failure
                // always carries an ErrorDetail.
                if (errorResponse == null || errorResponse.getError() == null) {
                    // For example, with no response the failure becomes code -1 and message "",
                    // and a 500 reply with message "Server Error" becomes code 500 with that text.
                    int iCode = response != null ? response.code() : -1;
                    if (response != null) {
                        String strMessage = response.message();
                        if (strMessage != null) {
                            str = strMessage;
                        }
                    }
                    ErrorDetail errorDetail = new ErrorDetail(iCode, str);
                    errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                }
                Failure failure = (Failure) (result.value = Z1_2.n(new RceException(errorResponse, null, 2, null)));
                continuation.invoke(new Result(failure));
            }
        } catch (Exception e) {
            byte[][] arrays = ByteArrayHolder.arrays;
            int resultMarker = Result.X;
            // Unlike the other failure paths, the caught exception itself is wrapped, not an
            // RceException built from an ErrorResponse.
            Failure failure = (Failure) (result.value = Z1_2.n(e));
            continuation.invoke(new Result(failure));
        }
        // Every path returns Unit without suspending, so the coroutine completes once the blocking
        // calls and the hand-off are done.
        return Unit.a;
    }
}
