/*
 * Runs one blocking HTTP request for the saleable items that match a media type and a list of ids,
 * and returns the outcome as a Result. The repository supplies the Android context and the web API
 * context. The cache manager supplies the request builder, and the NFC adapter manager supplies
 * the session token and user id. A successful response yields its array of item summaries, with an
 * empty array when the body is null. Any other outcome parses the error body into an ErrorResponse
 * and stores an RceException as a failure value.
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
import app.ticket.model.TicketItemSummary;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Coroutine body built by WebApiRepository.request. The arity 2 passed to super matches invoke,
 * which takes a scope and a continuation.
 */
public final class FetchItemsByIdsSuspend extends SuspendLambda implements Function2 {
    public final WebApiRepository repository;
    public final MediaType mediaType;
    public final String[] ids;

    public FetchItemsByIdsSuspend(WebApiRepository repository, MediaType mediaType, String[] ids, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.mediaType = mediaType;
        this.ids = ids;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create builds a fresh instance that carries the same repository, media type and
        // ids, bound to the new continuation.
        return ((Continuation)new FetchItemsByIdsSuspend(this.repository, this.mediaType, this.ids, continuation));
    }

    /**
     * The body never returns COROUTINE_SUSPENDED, so this call runs the request to its end and
     * returns the finished Result.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchItemsByIdsSuspend)this.create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.check(object);
        ResultHolder2 resultHolder2 = new ResultHolder2();
        // This is the default failure value. It is overwritten on success or by a parsed error,
        // and it is what the final return yields if anything throws before either of those
        // happens.
        resultHolder2.value = Errors.failure("Unable to execute the function");
        try {
            Context context = this.repository.context;
            ContextWebApi contextWebApi = this.repository.contextWebApi;
            CacheManager cacheManager = CacheManager.Companion.getInstance(context);
            String message = "";
            Response response;
            if (cacheManager != null) {
                SalesMediaRequests salesMediaRequests = cacheManager.getSalesMediaRequests(contextWebApi);
                if (salesMediaRequests != null) {
                    NfcAdapterManager manager = NfcAdapterManager.Companion.getInstance();
                    String sessionToken;
                    // A missing manager and a null token both fall back to an empty token, and the
                    // request is still sent.
                    if (manager == null || (sessionToken = manager.sessionToken) == null) {
                        sessionToken = "";
                    }
                    // The user id falls back to 0 when no manager instance exists.
                    NfcAdapterManager manager2 = NfcAdapterManager.Companion.getInstance();
                    Call call = salesMediaRequests.requestSaleableItems(contextWebApi, sessionToken, manager2 != null ? manager2.userId : 0, this.mediaType, this.ids);
                    if (call != null) {
                        // execute() blocks the calling thread, and the repository dispatches this
                        // body on CoroutineDispatchers.IO.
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
            // A null response takes the error path. This happens when there is no cache manager,
            // no request builder or no call.
            if (response != null && true == response.isSuccessful()) {
                TicketItemSummary[] items = (TicketItemSummary[]) response.body();
                if (items == null) {
                    items = new TicketItemSummary[0];
                }
                resultHolder2.value = items;
                return new Result(items);
            }
            Gson gson = new Gson();
            ResponseBody responseBody;
            String errorJson;
            if (response != null && (responseBody = response.errorBody()) != null) {
                errorJson = responseBody.string();
            } else {
                errorJson = null;
            }
            // The error JSON is parsed with a default Gson. Its embedded details string, when it
            // is not empty, is parsed a second time with a Gson that reads only @Expose fields,
            // and the result becomes the detail.
            ErrorResponse errorResponse = gson.fromJson(errorJson, ErrorResponse.class);
            String detailsJson = errorResponse.getDetailsJson();
            if (detailsJson != null && detailsJson.length() != 0) {
                errorResponse.setDetail(new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().fromJson(errorResponse.getDetailsJson(), ErrorDetail.class));
            }
            RceException exception;
            if (errorResponse.getDetail() != null) {
                // When a detail was parsed, the server's own error response is carried into the
                // exception unchanged.
                exception = new RceException(errorResponse, null, 2, null);
            } else {
                // No detail in the error body: build one from the HTTP status
                int code = response != null ? response.code() : -1;
                // Example: a 404 with no usable detail gives ErrorDetail(404, response message),
                // or an empty message when message() is null. With no response at all the result
                // is ErrorDetail(-1, "").
                if (response != null) {
                    String responseMessage = response.message();
                    if (responseMessage != null) {
                        message = responseMessage;
                    }
                }
                ErrorDetail errorDetail = new ErrorDetail(code, message);
                ErrorResponse fallbackResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                exception = new RceException(fallbackResponse, null, 2, null);
            }
            // Unlike the success branch, this one does not return here, so the final return wraps
            // this failure.
            resultHolder2.value = SuspendResultChecker.failure(exception);
        }
        catch (Exception exception) {
            // Any failure keeps the default error result
            byte[][] byArrararr = ByteArrayHolder.bytes;
        }
        return new Result(resultHolder2.value);
    }
}
