/*
 * Fetches the deliverable pending operations for one media type and turns every outcome into a
 * Result. The run looks up the CacheManager for the requester's context and gets its
 * SalesMediaRequests for the requester's webApi. It adds the NFC serial key and logical reader id,
 * then executes the Retrofit call synchronously, which is why ContextWebApiRequester launches it
 * on the background dispatcher. A successful response yields a PendingOperation array. Anything
 * else yields a failure built around an RceException, or around the thrown exception itself for
 * unexpected errors.
 */
package app.webapi;

import coroutines.CoroutineScope;

import core.Failure;
import core.Result;
import core.Unit;

import app.media.model.MediaType;
import app.media.model.PendingOperation;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import lambdas.SuspendLambda;

import bytes.ByteArrayHolder;

import logging.Logger;

import nfc.NfcAdapterManager;

import errors.ErrorDetail;
import errors.ErrorResponse;

import errormapping.CursorUtil;

import webapicontext.ContextWebApi;

import android.content.Context;

import app.sales.api.SalesMediaRequests;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import cache.CacheManager;

import returneddata.ReturnedData;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class DeliverablesFetchJob extends SuspendLambda implements Function2 {
    /**
     * Supplies the context and webApi used for the lookup; it is shared with the requester, not
     * copied.
     */
    public final ContextWebApiRequester webApi;
    public final MediaType request;

    public DeliverablesFetchJob(ContextWebApiRequester contextWebApiRequester, MediaType mediaType, Continuation continuation) {
        super(2, continuation);
        this.webApi = contextWebApiRequester;
        this.request = mediaType;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a copy that holds the same requester and media type, bound to the given
        // continuation; the first argument is not captured.
        return new DeliverablesFetchJob(this.webApi, this.request, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Builds the copy directly rather than through create, then runs its body once with Unit
        // as the value it resumes with.
        return new DeliverablesFetchJob(this.webApi, this.request, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ContextWebApiRequester requester = this.webApi;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        int state = Result.STATE;
        Z1_2.n(new Exception("Unable to execute the function"));
        Failure failure;
        try {
            CacheManager.Companion companion = CacheManager.companion;
            Context context = requester.context;
            ContextWebApi contextWebApi = requester.webApi;
            companion.getClass();
            // Each lookup can return null; a missing manager, requests object or call leaves
            // response null, which later produces an error with code -1.
            CacheManager cacheManager = CacheManager.Companion.getInstance(context);
            String message = "";
            Response response;
            if (cacheManager != null) {
                SalesMediaRequests salesMediaRequests = cacheManager.getSalesMediaRequests(contextWebApi);
                if (salesMediaRequests != null) {
                    NfcAdapterManager.companion.getClass();
                    NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                    // With no NfcAdapterManager instance, the reader id falls back to 0 and the
                    // serial key to an empty string, and the request is still sent.
                    int logicalReaderId = nfcAdapterManager != null ? nfcAdapterManager.logicalReaderId : 0;
                    NfcAdapterManager nfcAdapterManager2 = NfcAdapterManager.Companion.getInstance();
                    String serialKey;
                    if (nfcAdapterManager2 == null || (serialKey = nfcAdapterManager2.serialKey) == null) {
                        serialKey = "";
                    }
                    Call call = salesMediaRequests.requestDeliverableItems(contextWebApi, serialKey, logicalReaderId, this.request);
                    if (call != null) {
                        // execute blocks until the HTTP exchange finishes, so this must not run on
                        // Android's main thread.
                        response = call.execute();
                    } else {
                        response = null;
                    }
                } else {
                    response = null;
                }
            } else {
                response = null;
            }
            // isSuccessful is true only for status codes 200 to 299; any other code, redirects
            // included, goes to the error handling below.
            if (response != null && true == response.isSuccessful()) {
                // The typed body is turned back into JSON only for this log line.
                Logger.log("GSON RECEIVED DELIVERABLE ITEMS " + new Gson().toJson(response.body()));
                PendingOperation[] pendingOperationArr = (PendingOperation[]) response.body();
                // A success with no body, such as a 204, counts as zero pending operations rather
                // than as an error.
                if (pendingOperationArr == null) {
                    pendingOperationArr = new PendingOperation[0];
                }
                return new Result(pendingOperationArr);
            }
            Gson gson = new Gson();
            ResponseBody errorBody;
            String string;
            if (response != null && (errorBody = response.errorBody()) != null) {
                // string reads the whole error body and closes it, so the body can be read only
                // once.
                string = errorBody.string();
            } else {
                string = null;
            }
            // With no response, no error body or an error body that is not JSON, no server error
            // is parsed and the HTTP code and message path below is used instead.
            Object fromJson = null;
            if (string != null) {
                try {
                    // Malformed JSON makes Gson throw a RuntimeException; it is caught here so
                    // that the HTTP-code path handles that case.
                    fromJson = gson.fromJson(string, ReturnedData.class);
                } catch (RuntimeException parseError) {
                    fromJson = null;
                }
            }
            ErrorResponse errorResponse = null;
            if (fromJson != null) {
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                // CursorUtil converts the server's error payload into an ErrorResponse; only one
                // that carries a detail is passed on unchanged.
                errorResponse = CursorUtil.computeErrorResponse((ReturnedData) fromJson);
            }
            RceException exception;
            // A server error without a detail is replaced by one built from the HTTP status. For
            // example, a 503 with message "Service Unavailable" and a body that is not JSON
            // becomes ErrorDetail(503, "Service Unavailable").
            if (errorResponse != null && errorResponse.getDetail() != null) {
                exception = new RceException(errorResponse, null, 2, null);
            } else {
                // -1 stands for no HTTP exchange at all, so it cannot clash with a real status
                // code.
                int code = response != null ? response.code() : -1;
                if (response != null) {
                    String responseMessage = response.message();
                    if (responseMessage != null) {
                        message = responseMessage;
                    }
                }
                ErrorDetail errorDetail = new ErrorDetail(code, message);
                Z1_2.f(errorDetail);
                ErrorResponse detailResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                exception = new RceException(detailResponse, null, 2, null);
            }
            failure = Z1_2.n(exception);
        } catch (SocketTimeoutException unused) {
            byte[][] bytes = ByteArrayHolder.arrays;
            int timeoutState = Result.STATE;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            failure = Z1_2.n(new RceException(errorResponse, null, 2, null));
        } catch (IOException unused2) {
            byte[][] bytes2 = ByteArrayHolder.arrays;
            int ioState = Result.STATE;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            failure = Z1_2.n(new RceException(errorResponse, null, 2, null));
        } catch (Exception e) {
            byte[][] bytes3 = ByteArrayHolder.arrays;
            int errorState = Result.STATE;
            failure = Z1_2.n(e);
        }
        // Every non-success path ends here, with the failure placed in the Result where the array
        // would have been.
        return new Result(failure);
    }
}
