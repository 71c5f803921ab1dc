/*
 * Fetches the deliverable pending operations for one media type in a single blocking HTTP call and
 * returns the outcome as a Result. The request inputs come from the repository's contexts, the
 * cache manager's request builder, and the NFC adapter manager's user id and session token. A
 * successful response gives its PendingOperation array, or an empty array when the body is null.
 * Otherwise the error body becomes an RceException, which is stored as a failure. The result
 * holder starts as a failure, so an exception before either outcome still yields a failure.
 */
package app.webapi;

import android.content.Context;

import app.bytes.ByteArrayHolder;
import app.cache.CacheManager;
import app.calypso2.Errors;
import app.context.ContextWebApi;
import app.error.ErrorDetail;
import app.error.ErrorResponse;
import app.kotlin.ResultHolder2;
import app.media.model.MediaType;
import app.media.model.PendingOperation;
import app.nfc.NfcAdapterManager;
import app.sales.api.SalesMediaRequests;

import com.google.android.gms.internal.measurement.SuspendResultChecker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Created by WebApiRepository.requestDefault. The arity 2 matches the scope and continuation
 * arguments of invoke.
 */
public final class FetchItemsSuspend extends SuspendLambda implements Function2 {
    public final WebApiRepository repository;
    public final MediaType mediaType;

    public FetchItemsSuspend(WebApiRepository repository, MediaType mediaType, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.mediaType = mediaType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create builds a fresh instance that carries the same repository and media type,
        // bound to the given continuation.
        return new FetchItemsSuspend(this.repository, this.mediaType, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope)((CoroutineScope)obj);

        // invokeSuspend never returns COROUTINE_SUSPENDED, so this returns the completed Result
        // directly.
        return ((FetchItemsSuspend)create(obj, ((Continuation)obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.check(obj);
        final ResultHolder2 resultHolder2 = new ResultHolder2();
        resultHolder2.value = Errors.failure("Unable to execute the function");
        try {
            Context context = this.repository.context;
            ContextWebApi contextWebApi = this.repository.contextWebApi;
            CacheManager c = CacheManager.Companion.getInstance(context);
            String string = "";
            Response response;
            if (c != null) {
                SalesMediaRequests salesMediaRequests = c.getSalesMediaRequests(contextWebApi);
                if (salesMediaRequests != null) {
                    NfcAdapterManager manager = NfcAdapterManager.Companion.getInstance();
                    // The user id defaults to 0 when no NfcAdapterManager instance exists. The
                    // manager is looked up a second time for the token.
                    int anInt = manager != null ? manager.userId : 0;
                    NfcAdapterManager manager2 = NfcAdapterManager.Companion.getInstance();
                    String sessionToken;
                    // A null manager and a null token both give an empty token, and the request is
                    // still sent.
                    if (manager2 == null || (sessionToken = manager2.sessionToken) == null) {
                        sessionToken = "";
                    }
                    Call call = salesMediaRequests.requestDeliverableItems(contextWebApi, sessionToken, anInt, this.mediaType);
                    if (call != null) {
                        // This is a blocking execute, and the repository runs this body on
                        // CoroutineDispatchers.IO.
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
            // Only a present, successful response takes this branch. A null at any step of the
            // request chain leads to the error path instead.
            if (response != null && true == response.isSuccessful()) {
                PendingOperation[] result = (PendingOperation[]) response.body();
                if (result == null) {
                    result = new PendingOperation[0];
                }
                resultHolder2.value = result;
                return new Result(result);
            }
            Gson gson = new Gson();
            ResponseBody responseBody;
            String errorJson;
            if (response != null && (responseBody = response.errorBody()) != null) {
                errorJson = responseBody.string();
            } else {
                errorJson = null;
            }
            ErrorResponse errorResponse = gson.fromJson(errorJson, ErrorResponse.class);
            String detailsJson = errorResponse.getDetailsJson();
            // The details arrive as a JSON string inside the error body. A non-empty string is
            // parsed a second time, reading only @Expose fields, into the ErrorDetail.
            if (detailsJson != null && detailsJson.length() != 0) {
                errorResponse.setDetail(new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().fromJson(errorResponse.getDetailsJson(), ErrorDetail.class));
            }
            RceException exception;
            if (errorResponse.getDetail() != null) {
                exception = new RceException(errorResponse, null, 2, null);
            } else {
                // No detail in the error body: build one from the HTTP status
                int i = response != null ? response.code() : -1;
                if (response != null) {
                    final String message2 = response.message();
                    if (message2 != null) {
                        string = message2;
                    }
                }
                ErrorDetail errorDetail = new ErrorDetail(i, string);
                ErrorResponse fallbackResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                exception = new RceException(fallbackResponse, null, 2, null);
            }
            // This branch does not return here, so the trailing return wraps this failure.
            resultHolder2.value = SuspendResultChecker.failure(exception);
        } catch (Exception e) {
            // Any failure keeps the default error result
            byte[][] objbytes = ByteArrayHolder.bytes;
        }
        return new Result(resultHolder2.value);
    }
}
