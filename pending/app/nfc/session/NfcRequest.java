/*
 * Runs NFC card read and write sessions that are coordinated with a remote server, using the
 * shared NfcAdapterManager singleton for card access. remoteLoadingReadAsync takes one server
 * message and pairs its command requests with card responses that were already collected. It sends
 * any unanswered requests to the card, and otherwise forwards the matched responses through
 * sendCapduResponses. sendCapduResponses posts those responses to the server and reacts to the
 * reply: it launches another round in the background, fetches the final media status, or reports
 * an error, and its failure paths end the NFC session before reporting. Results go to the caller's
 * completion handler rather than being returned, and the adapter manager is fetched again at each
 * step and skipped when absent.
 */
package app.nfc.session;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.Job;

import android.app.Activity;
import android.content.Context;

import app.media.model.MediaStatusResult;
import app.reader.model.ApduResponseMessage;
import app.reader.model.ChannelApduRequest;
import app.reader.model.CommandEnvelope;
import app.reader.model.OperationMediaType;
import app.reader.model.ReaderCommand;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;
import app.sales.api.SalesMediaRequests;
import app.sidesheet.JsonCredentialsParser;
import apdu.ApduRequest;
import apdu.ApduResponse;
import cache.CacheManager;
import app.rce.callbacks.ResultCallback;
import failures.Errors;
import functions.ActionInvoker;
import gateway.GatewayClient;
import logging.Logger;
import mapping.ErrorMapper;
import nfcerrors.NfcErrorReason;
import nfcerrors.NfcWriteErrorReason;
import nfcmanager.NfcAdapterManager;
import nfcui.ActivityCallback;
import results.Result;
import results.Unit;
import returneddata.ReturnedData;
import runtime.Intrinsics;
import runtime.ResultHolder2;
import serviceerrors.ErrorDetail;
import serviceerrors.ErrorResponse;
import webapi.ContextWebApi;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException;
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the coroutine scope for background work, the web API context sent with every server call,
 * and the Android context used to reach the CacheManager that supplies the API.
 */
public final class NfcRequest implements GatewayClient {
    public final CoroutineScope coroutineScope;
    public final ContextWebApi contextWebApiInstance;
    public final Context context;

    /**
     * All three dependencies are required; Intrinsics rejects a null argument before any field is
     * assigned.
     */
    public NfcRequest(CoroutineScope coroutineScope, ContextWebApi contextWebApiInstance, Context context) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.coroutineScope = coroutineScope;
        this.contextWebApiInstance = contextWebApiInstance;
        this.context = context;
    }

    @Override
    public final Job execute() {
        // The shared holder is seeded with a failure value before AppServices receives it on the
        // background dispatcher, and the launched Job is returned to the caller.
        ResultHolder2 holder = new ResultHolder2();
        holder.value = Errors.failure("Unable to execute the function");
        return JsonCredentialsParser.launchTask(this.coroutineScope, CoroutineDispatchers.background, new AppServices(this, holder, null), 2);
    }

    @Override
    public final Unit startNfcRead(final Activity activity, final ActivityCallback nfcUserInterface, final ResultCallback completionHandler) {
        final Unit unit = Unit.INSTANCE;
        try {
            // The holder starts as a failure and is overwritten here only on the disabled-NFC
            // path; otherwise it goes to ValidityCountdown together with the completion handler.
            ResultHolder2 holder = new ResultHolder2();
            holder.value = Z1_2.n(new Exception("Unable to execute the function"));
            NfcAdapterManager nfcManager = NfcAdapterManager.Companion.getInstance();
            // A missing manager skips this check entirely; when the adapter is disabled, the UI is
            // told first and the completion handler then receives an NfcException with
            // NFC_NOT_ACTIVATED.
            if (nfcManager != null && !nfcManager.isNfcEnabled(activity)) {
                Logger.log("NFC NOT ENABLED");
                NfcErrorReason nfcErrorReason = NfcErrorReason.NFC_NOT_ACTIVATED;
                nfcUserInterface.onError(nfcErrorReason);
                holder.value = Z1_2.n(new NfcException(null, nfcErrorReason, 1, null));
                completionHandler.invoke(new Result(holder.value));
                return unit;
            }
            // The manager's state is reset before the read commands are queued; each singleton
            // lookup is null-checked on its own instead of reusing nfcManager.
            NfcAdapterManager activeManager = NfcAdapterManager.Companion.getInstance();
            if (activeManager != null) {
                activeManager.resetState();
            }
            NfcAdapterManager readingManager = NfcAdapterManager.Companion.getInstance();
            // Without a manager no commands start and this method never invokes the completion
            // handler.
            if (readingManager != null) {
                // read requests for the RLA card type
                NfcAdapterManager.startCommands(readingManager, activity, OperationMediaType.Read, nfcUserInterface, ApduRequest.Companion.createReadRequests(), new ValidityCountdown(this, activity, nfcUserInterface, completionHandler, holder));
            }
            return unit;
        } catch (Exception unused) {
            // Any exception while starting the read reaches the completion handler as an
            // NfcException carrying NfcWriteErrorReason.NO_WRITING.
            completionHandler.invoke(new Result(Z1_2.n(new NfcException(NfcWriteErrorReason.NO_WRITING, null, 2, null))));
            return unit;
        }
    }

    @Override
    public final Unit startNfcWrite(final Activity activity, final ActivityCallback nfcUserInterface, final ResultCallback completionHandler) {
        final Unit unit = Unit.INSTANCE;
        Z1_2.n(new Exception("Unable to execute the function"));
        try {
            ResultHolder2 holder = new ResultHolder2();
            holder.value = Z1_2.n(new Exception("Unable to execute the function"));
            // All write work is handed to EventCallback on the background dispatcher along with
            // the holder and completion handler; this method returns before any write happens.
            JsonCredentialsParser.launchTask(this.coroutineScope, CoroutineDispatchers.background, new EventCallback(false, this, holder, completionHandler, activity, nfcUserInterface, null), 2);
            return unit;
        } catch (Exception unused) {
            completionHandler.invoke(new Result(Z1_2.n(new NfcException(NfcWriteErrorReason.NO_WRITING, null, 2, null))));
            return unit;
        }
    }

    /**
     * Posts the card responses collected for one server message and turns the server's reply into
     * the next step. remoteLoadingReadAsync calls it once every request has a linked response. The
     * server calls use execute(), which blocks the calling thread until the server answers, so
     * this must not run on the main thread.
     */
    public final void sendCapduResponses(final Activity activity, final ActivityCallback nfcUserInterface, final StlbOperationParameters mediaOperationParameterResult, final OperationMediaType operationMediaType, final ApduResponse[] nfcResponses, final ArrayList capduResponses, final ActionInvoker completionHandler) {
        try {
            if (!capduResponses.isEmpty()) {
                try {
                    CacheManager cacheManager = CacheManager.Companion.getInstance(this.context);
                    Response response = null;
                    SalesMediaRequests api = cacheManager != null ? cacheManager.getApi(this.contextWebApiInstance) : null;
                    if (api != null) {
                        // The list is copied to an array and wrapped in an ApduResponseMessage
                        // with the fixed value 201 inside a CommandEnvelope. If the cache, the API
                        // or the call is null, response stays null and the failure path below
                        // handles it.
                        ApduResponse[] apduResponseArr = (ApduResponse[]) capduResponses.toArray(new ApduResponse[0]);
                        Call call = api.sendResponses(this.contextWebApiInstance, new CommandEnvelope(null, new ApduResponseMessage(201, apduResponseArr), 1, null), mediaOperationParameterResult);
                        if (call != null) {
                            response = call.execute();
                        }
                    }
                    // A successful reply's body is required to be non-null and is cast to
                    // RlMessageServerConfig; an unsuccessful or absent reply falls through to the
                    // ReturnedData parsing further down.
                    if (response != null && true == response.isSuccessful()) {
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        RlMessageServerConfig rlMessageServerConfig = (RlMessageServerConfig) body;
                        // Checked before the end marker, so a reply with new ISO commands always
                        // starts another round in ExecuteOperationContinuation with the same
                        // nfcResponses and completion handler. This method then returns without
                        // reporting, leaving the result to that launched work.
                        if (rlMessageServerConfig.getMessage().getIsoCommandType() != null) {
                            JsonCredentialsParser.launchInScope(this.coroutineScope, CoroutineDispatchers.background, null, new ExecuteOperationContinuation(this, activity, nfcUserInterface, rlMessageServerConfig, mediaOperationParameterResult, operationMediaType, nfcResponses, completionHandler, null), 2);
                            return;
                        }
                        // On end of operation the NFC session is closed first, then the media
                        // status is fetched with a second blocking call. A null anywhere in the
                        // cache, API and call chain leaves statusResponse null.
                        if (rlMessageServerConfig.getMessage().getEndOfOperation() != null) {
                            NfcAdapterManager endingManager = NfcAdapterManager.Companion.getInstance();
                            if (endingManager != null) {
                                endingManager.endSession();
                            }
                            CacheManager statusCache = CacheManager.Companion.getInstance(this.context);
                            SalesMediaRequests statusApi;
                            Call statusCall;
                            Response statusResponse;
                            if (statusCache != null && (statusApi = statusCache.getApi(this.contextWebApiInstance)) != null
                                    && (statusCall = statusApi.fetchMediaStatus(this.contextWebApiInstance, mediaOperationParameterResult, operationMediaType)) != null) {
                                statusResponse = statusCall.execute();
                            } else {
                                statusResponse = null;
                            }
                            // On success the manager's serialNumber is set from the status, using
                            // "" when it is absent, before the whole status body is passed to the
                            // completion handler.
                            if (statusResponse != null && true == statusResponse.isSuccessful() && statusResponse.body() != null) {
                                NfcAdapterManager activeManager = NfcAdapterManager.Companion.getInstance();
                                if (activeManager != null) {
                                    MediaStatusResult mediaStatusResult = (MediaStatusResult) statusResponse.body();
                                    String serialNumber = mediaStatusResult != null ? mediaStatusResult.getSerialNumber() : null;
                                    activeManager.serialNumber = serialNumber != null ? serialNumber : "";
                                }
                                Object statusBody = statusResponse.body();
                                Intrinsics.checkNotNull(statusBody);
                                completionHandler.invoke(new Result(statusBody));
                                return;
                            }
                            // Example: a 404 status reply yields ErrorDetail(404, its message),
                            // while no reply at all yields ErrorDetail(242, "").
                            int code = statusResponse != null ? statusResponse.code() : 242;
                            String message = statusResponse != null ? statusResponse.message() : null;
                            if (message == null) {
                                message = "";
                            }
                            ErrorDetail errorDetail = new ErrorDetail(code, message);
                            Z1_2.f(errorDetail);
                            completionHandler.invoke(new Result(Z1_2.n(new RceException(new ErrorResponse(null, errorDetail, null, null, 13, null), null, 2, null))));
                            return;
                        }
                        // A successful reply with neither commands nor end marker is treated as an
                        // error. For a successful Retrofit response errorBody() is null and Gson
                        // returns null for a null string, so the detail is then rebuilt below from
                        // the HTTP code, for example ErrorDetail(200, "OK").
                        Gson gson = new Gson();
                        ResponseBody errorBody = response.errorBody();
                        ErrorResponse errorResponse = gson.fromJson(errorBody != null ? errorBody.string() : null, ErrorResponse.class);
                        String errorJson = errorResponse != null ? errorResponse.getErrorJson() : null;
                        // A non-empty errorJson string is parsed a second time into the
                        // ErrorDetail, reading only fields marked with @Expose.
                        if (errorJson != null && errorJson.length() != 0) {
                            errorResponse.setErrorDetail(new GsonBuilder().setPrettyPrinting()
                                    .excludeFieldsWithoutExposeAnnotation().create()
                                    .fromJson(errorResponse.getErrorJson(), ErrorDetail.class));
                        }
                        NfcAdapterManager failedManager = NfcAdapterManager.Companion.getInstance();
                        if (failedManager != null) {
                            failedManager.endSession();
                        }
                        // With no parsed detail, one is built from the HTTP status code and
                        // message, using "" when the message is null.
                        if ((errorResponse != null ? errorResponse.getErrorDetail() : null) == null) {
                            int code = response.code();
                            String message = response.message();
                            ErrorDetail errorDetail = new ErrorDetail(code, message != null ? message : "");
                            Z1_2.f(errorDetail);
                            errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                        }
                        completionHandler.invoke(new Result(Z1_2.n(new RceException(errorResponse, null, 2, null))));
                        return;
                    }
                    // Reached when no call was made or the server answered with a failure status;
                    // here the error body is read as ReturnedData and converted by ErrorMapper,
                    // unlike the ErrorResponse parsing above.
                    Gson gson = new Gson();
                    ResponseBody errorBody = response == null ? null : response.errorBody();
                    ReturnedData returnedData = (ReturnedData) gson.fromJson(errorBody == null ? null : errorBody.string(), ReturnedData.class);
                    ErrorResponse errorResponse = returnedData != null ? ErrorMapper.toErrorResponse(returnedData) : null;
                    NfcAdapterManager rejectedManager = NfcAdapterManager.Companion.getInstance();
                    if (rejectedManager != null) {
                        rejectedManager.endSession();
                    }
                    // Same fallback as the status path: the response's code and message when a
                    // response exists, otherwise 242 with an empty message.
                    if (errorResponse == null || errorResponse.getErrorDetail() == null) {
                        int code = response != null ? response.code() : 242;
                        String message = response != null ? response.message() : null;
                        if (message == null) {
                            message = "";
                        }
                        ErrorDetail errorDetail = new ErrorDetail(code, message);
                        Z1_2.f(errorDetail);
                        errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                    }
                    completionHandler.invoke(new Result(Z1_2.n(new RceException(errorResponse, null, 2, null))));
                    return;
                } catch (SocketTimeoutException e) {
                    NfcAdapterManager timeoutManager = NfcAdapterManager.Companion.getInstance();
                    if (timeoutManager != null) {
                        timeoutManager.endSession();
                    }
                    completionHandler.invoke(new Result(Z1_2.n(new RceException(new ErrorResponse(null, new ErrorDetail(241, null, 2, null), null, null, 13, null), null, 2, null))));
                    return;
                } catch (IOException e2) {
                    NfcAdapterManager ioManager = NfcAdapterManager.Companion.getInstance();
                    if (ioManager != null) {
                        ioManager.endSession();
                    }
                    completionHandler.invoke(new Result(Z1_2.n(new RceException(new ErrorResponse(null, new ErrorDetail(241, null, 2, null), null, null, 13, null), null, 2, null))));
                    return;
                } catch (Exception e3) {
                    // Any other exception is carried inside the ErrorResponse itself instead of an
                    // error code.
                    NfcAdapterManager errorManager = NfcAdapterManager.Companion.getInstance();
                    if (errorManager != null) {
                        errorManager.endSession();
                    }
                    completionHandler.invoke(new Result(Z1_2.n(new RceException(new ErrorResponse(null, null, null, e3, 7, null), null, 2, null))));
                    return;
                }
            }
            // An empty response list means nothing is sent to the server: the session is ended and
            // a plain "Operation did fail" exception is reported.
            NfcAdapterManager emptyManager = NfcAdapterManager.Companion.getInstance();
            if (emptyManager != null) {
                emptyManager.endSession();
            }
            completionHandler.invoke(new Result(Z1_2.n(new Exception("Operation did fail"))));
        } catch (Exception unused) {
        }
    }

    /**
     * Handles one server message. Requests are answered from card responses already read where
     * possible, the card is asked for the rest, and a complete set goes to sendCapduResponses.
     * isSynchronous is only passed on to CommandResultCallback.
     */
    public final void remoteLoadingReadAsync(final Activity activity, final ActivityCallback nfcUserInterface, final ReaderCommand rlMessageServer, final StlbOperationParameters mediaOperationParameterResult, final OperationMediaType operationMediaType, boolean isSynchronous, final ApduResponse[] nfcResponses, final ActionInvoker completionHandler) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(nfcUserInterface, "nfcUserInterface");
        Intrinsics.checkNotNullParameter(rlMessageServer, "rlMessageServer");
        Intrinsics.checkNotNullParameter(mediaOperationParameterResult, "mediaOperationParameterResult");
        Intrinsics.checkNotNullParameter(operationMediaType, "operationMediaType");
        Intrinsics.checkNotNullParameter(nfcResponses, "nfcResponses");
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        ResultHolder2 holder = new ResultHolder2();
        holder.value = Errors.failure("Unable to execute the function");
        try {
            NfcAdapterManager nfcManager = NfcAdapterManager.Companion.getInstance();
            // Same check as in startNfcRead: the UI hears of the disabled adapter before the
            // completion handler, and the session is not ended on this path.
            if (nfcManager != null && !nfcManager.isNfcEnabled(activity)) {
                Logger.log("NFC NOT ENABLED");
                NfcErrorReason nfcErrorReason = NfcErrorReason.NFC_NOT_ACTIVATED;
                nfcUserInterface.onError(nfcErrorReason);
                holder.value = Z1_2.n(new NfcException(null, nfcErrorReason, 1, null));
                completionHandler.invoke(new Result(holder.value));
                return;
            }
            ChannelApduRequest isoCommandType = rlMessageServer.getIsoCommandType();
            ArrayList<ApduRequest> capdu = isoCommandType != null ? isoCommandType.getCapdu() : null;
            // A message without ISO commands or without a capdu list is reported as
            // ErrorDetail(242, "") after the session is ended.
            if (capdu == null) {
                holder.value = Z1_2.n(new RceException(new ErrorResponse(null, new ErrorDetail(242, ""), null, null, 13, null), null, 2, null));
                NfcAdapterManager missingManager = NfcAdapterManager.Companion.getInstance();
                if (missingManager != null) {
                    missingManager.endSession();
                }
                completionHandler.invoke(new Result(holder.value));
                return;
            }
            // link each request to the NFC response answering it, if any
            for (ApduRequest apduRequest : capdu) {
                ApduResponse matchingResponse = null;
                for (ApduResponse apduResponse : nfcResponses) {
                    ApduRequest linkedRequest = apduResponse.getLinkedRequest();
                    // Compares the value of the request each card response is linked to with this
                    // request's value through areEqual, so two null values also match. The first
                    // match wins. Example: requests A and B with responses linked to A and C give
                    // A its response and leave B unlinked.
                    if (Intrinsics.areEqual(linkedRequest != null ? linkedRequest.getValue() : null, apduRequest.getValue())) {
                        matchingResponse = apduResponse;
                        break;
                    }
                }
                // The setter runs only on a match, so a linked response set earlier is kept when
                // nothing matches.
                if (matchingResponse != null) {
                    apduRequest.setLinkedResponse(matchingResponse);
                }
            }
            // Requests still unanswered after matching are collected in capdu order.
            ArrayList<ApduRequest> pendingRequests = new ArrayList<>();
            Iterator<ApduRequest> iterator = capdu.iterator();
            while (iterator.hasNext()) {
                ApduRequest next = iterator.next();
                if (next.getLinkedResponse() == null) {
                    pendingRequests.add(next);
                }
            }
            // Only the unanswered requests go to the card, but CommandResultCallback gets the full
            // capdu list, the original nfcResponses and the holder. With no manager nothing is
            // sent and the handler is not invoked here.
            if (!pendingRequests.isEmpty()) {
                NfcAdapterManager commandManager = NfcAdapterManager.Companion.getInstance();
                if (commandManager != null) {
                    NfcAdapterManager.startCommands(commandManager, activity, operationMediaType, nfcUserInterface, new ArrayList<>(pendingRequests), new CommandResultCallback(capdu, this, activity, nfcUserInterface, rlMessageServer, mediaOperationParameterResult, operationMediaType, isSynchronous, nfcResponses, completionHandler, holder));
                }
            } else {
                // When every request is answered, each linked response is stamped with its
                // request's id, in capdu order, before the list goes to sendCapduResponses.
                ArrayList<ApduResponse> linkedResponses = new ArrayList<>();
                for (ApduRequest apduRequest2 : capdu) {
                    ApduResponse linkedResponse = apduRequest2.getLinkedResponse();
                    if (linkedResponse != null) {
                        linkedResponse.setId(apduRequest2.getId());
                        linkedResponses.add(linkedResponse);
                    }
                }
                sendCapduResponses(activity, nfcUserInterface, mediaOperationParameterResult, operationMediaType, nfcResponses, linkedResponses, completionHandler);
            }
        } catch (Exception e) {
            if (e instanceof IOException) {
                // timeouts and other IO failures are reported as error 241
                holder.value = Z1_2.n(new RceException(new ErrorResponse(null, new ErrorDetail(241, null, 2, null), null, null, 13, null), null, 2, null));
            } else {
                // Any other exception is stored unchanged.
                holder.value = Z1_2.n(e);
            }
            // In both cases the session is ended before the completion handler receives the held
            // failure.
            NfcAdapterManager errorManager = NfcAdapterManager.Companion.getInstance();
            if (errorManager != null) {
                errorManager.endSession();
            }
            completionHandler.invoke(new Result(holder.value));
            return;
        }
        // Logged only on paths that finish without returning early: after card commands are
        // started, or after the responses are handed to sendCapduResponses.
        Logger.log("on end of function remoteLoadingReadAsync");
    }
}
